package unnamed;

// SKELETON
public class DeviceControlHandler {
}
