package unnamed;

// SKELETON
public class DeviceLink {
}
