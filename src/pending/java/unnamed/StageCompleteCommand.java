package unnamed;

// SKELETON
public class StageCompleteCommand {
}
