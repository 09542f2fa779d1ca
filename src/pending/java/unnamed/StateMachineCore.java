package unnamed;

// SKELETON
public class StateMachineCore {
}
