package unnamed;

// SKELETON
public class FlowAction {
}
