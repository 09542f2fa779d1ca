package unnamed;

// SKELETON
public class ControlContext {
}
