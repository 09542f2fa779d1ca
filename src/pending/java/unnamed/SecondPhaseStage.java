package unnamed;

// SKELETON
public class SecondPhaseStage {
}
