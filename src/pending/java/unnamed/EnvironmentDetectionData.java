package unnamed;

// SKELETON
public class EnvironmentDetectionData {
}
