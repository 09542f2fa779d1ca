package unnamed;

// SKELETON
public final class LoadingIndicator {
}
