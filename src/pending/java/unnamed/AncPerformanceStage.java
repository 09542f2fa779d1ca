package unnamed;

// SKELETON
public class AncPerformanceStage {
}
