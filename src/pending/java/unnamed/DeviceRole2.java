package unnamed;

// SKELETON
public enum DeviceRole2 {
    AGENT, PARTNER;
}
