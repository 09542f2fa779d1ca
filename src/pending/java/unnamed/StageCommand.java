package unnamed;

// SKELETON
public class StageCommand {
}
