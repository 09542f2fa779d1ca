package unnamed;

// SKELETON
public class AncUserTriggerStage {
}
