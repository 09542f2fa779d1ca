package unnamed;

// SKELETON
public class FinishStage {
}
