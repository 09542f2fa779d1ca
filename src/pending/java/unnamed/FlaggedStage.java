package unnamed;

// SKELETON
public class FlaggedStage {
}
