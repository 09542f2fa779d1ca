package unnamed;

// SKELETON
public final class StringResolver {
}
