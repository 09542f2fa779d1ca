package unnamed;

// SKELETON
public class ContextHolder {
}
