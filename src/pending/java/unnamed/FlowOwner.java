package unnamed;

// SKELETON
public class FlowOwner {
}
