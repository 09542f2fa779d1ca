package unnamed;

// SKELETON
public enum DeviceRole {
    AGENT, MASTER, PARTNER, SLAVE, TWS_MASTER, TWS_SLAVE;
}
