package unnamed;

// SKELETON
public class StateHandler {
}
