package unnamed;

// SKELETON
public final class IllegalStateHelper {
}
