package unnamed;

// SKELETON
public class DeviceInfo {
}
