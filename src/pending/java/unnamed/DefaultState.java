package unnamed;

// SKELETON
public class DefaultState {
}
