package unnamed;

// SKELETON
public enum SppLinkManager {
    LOGGER;
}
