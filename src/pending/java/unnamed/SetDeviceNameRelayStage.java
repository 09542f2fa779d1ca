package unnamed;

// SKELETON
public class SetDeviceNameRelayStage {
}
