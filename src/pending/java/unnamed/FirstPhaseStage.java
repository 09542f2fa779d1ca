package unnamed;

// SKELETON
public class FirstPhaseStage {
}
