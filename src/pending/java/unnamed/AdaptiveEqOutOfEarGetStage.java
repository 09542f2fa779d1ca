package unnamed;

// SKELETON
public class AdaptiveEqOutOfEarGetStage {
}
