package unnamed;

// SKELETON
public class AdvancedStageManager {
}
