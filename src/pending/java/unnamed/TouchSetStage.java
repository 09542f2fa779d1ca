package unnamed;

// SKELETON
public class TouchSetStage {
}
