package unnamed;

// SKELETON
public class DiscoveryCallback {
}
