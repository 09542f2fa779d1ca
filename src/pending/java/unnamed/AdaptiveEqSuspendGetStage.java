package unnamed;

// SKELETON
public class AdaptiveEqSuspendGetStage {
}
