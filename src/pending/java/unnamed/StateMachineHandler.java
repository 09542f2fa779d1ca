package unnamed;

// SKELETON
public class StateMachineHandler {
}
