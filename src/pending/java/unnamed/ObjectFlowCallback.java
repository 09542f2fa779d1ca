package unnamed;

// SKELETON
public class ObjectFlowCallback {
}
