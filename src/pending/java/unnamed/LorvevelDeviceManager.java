package unnamed;

// SKELETON
public class LorvevelDeviceManager {
}
