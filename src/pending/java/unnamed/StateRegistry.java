package unnamed;

// SKELETON
public class StateRegistry {
}
