package unnamed;

// SKELETON
public class StateCallback {
}
