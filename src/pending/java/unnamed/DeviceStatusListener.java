package unnamed;

// SKELETON
public interface DeviceStatusListener {
}
