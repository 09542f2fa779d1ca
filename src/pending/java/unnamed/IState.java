package unnamed;

// SKELETON
public class IState {
}
