package unnamed;

// SKELETON
public class SealingStatusStage {
}
