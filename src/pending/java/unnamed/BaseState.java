package unnamed;

// SKELETON
public class BaseState {
}
