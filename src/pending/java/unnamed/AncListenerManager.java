package unnamed;

// SKELETON
public class AncListenerManager {
}
