package unnamed;

// SKELETON
public class AdaptiveEqSuspendSetStage {
}
