package unnamed;

// SKELETON
public class DeviceSession {
}
