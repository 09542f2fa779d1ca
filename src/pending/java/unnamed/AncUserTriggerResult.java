package unnamed;

// SKELETON
public class AncUserTriggerResult {
}
