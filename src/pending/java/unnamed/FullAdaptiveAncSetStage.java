package unnamed;

// SKELETON
public class FullAdaptiveAncSetStage {
}
