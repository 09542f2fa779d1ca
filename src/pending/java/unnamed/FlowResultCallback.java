package unnamed;

// SKELETON
public class FlowResultCallback {
}
