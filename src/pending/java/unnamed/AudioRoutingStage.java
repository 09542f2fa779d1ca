package unnamed;

// SKELETON
public class AudioRoutingStage {
}
