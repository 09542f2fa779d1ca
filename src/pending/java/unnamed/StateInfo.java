package unnamed;

// SKELETON
public class StateInfo {
}
