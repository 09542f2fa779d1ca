package unnamed;

// SKELETON
public class DeviceQueryStage {
}
