package unnamed;

// SKELETON
public class LorvevelDeviceConfig {
}
