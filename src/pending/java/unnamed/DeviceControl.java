package unnamed;

// SKELETON
public class DeviceControl {
}
