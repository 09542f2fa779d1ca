package unnamed;

// SKELETON
public class StateHandlerTask {
}
