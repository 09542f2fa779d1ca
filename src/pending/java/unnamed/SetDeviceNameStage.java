package unnamed;

// SKELETON
public class SetDeviceNameStage {
}
