package unnamed;

// SKELETON
public class AncUserTriggerListener {
}
