package unnamed;

// SKELETON
public class SingleCommitCommand {
}
