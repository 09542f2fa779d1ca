package unnamed;

// SKELETON
public class TwsCommitCommand {
}
