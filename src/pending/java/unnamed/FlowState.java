package unnamed;

// SKELETON
public class FlowState {
}
