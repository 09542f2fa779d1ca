package unnamed;

// SKELETON
public class AdaptiveEqOutOfEarSetStage {
}
