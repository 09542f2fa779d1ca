package unnamed;

// SKELETON
public class FlowRunner {
}
