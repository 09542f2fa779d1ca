package unnamed;

// SKELETON
public class FlowResultRunnable {
}
