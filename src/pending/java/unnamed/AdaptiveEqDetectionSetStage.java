package unnamed;

// SKELETON
public class AdaptiveEqDetectionSetStage {
}
