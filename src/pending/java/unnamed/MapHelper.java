package unnamed;

// SKELETON
public final class MapHelper {
}
