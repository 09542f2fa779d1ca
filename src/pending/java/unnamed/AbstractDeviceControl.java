package unnamed;

// SKELETON
public class AbstractDeviceControl {
}
