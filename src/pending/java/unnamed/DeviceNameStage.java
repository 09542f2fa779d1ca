package unnamed;

// SKELETON
public class DeviceNameStage {
}
