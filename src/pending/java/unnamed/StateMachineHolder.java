package unnamed;

// SKELETON
public class StateMachineHolder {
}
