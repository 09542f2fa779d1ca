package unnamed;

// SKELETON
public class DualEraseStage {
}
