package unnamed;

// SKELETON
public class DeviceConfigStage {
}
