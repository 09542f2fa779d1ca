package unnamed;

// SKELETON
public class DeviceNameRelayStage {
}
