package unnamed;

// SKELETON
public class IntFlowCallback {
}
