package unnamed;

// SKELETON
public class IStateMachine {
}
