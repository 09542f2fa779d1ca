package unnamed;

// SKELETON
public class InitialState {
}
