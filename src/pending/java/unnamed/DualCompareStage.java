package unnamed;

// SKELETON
public class DualCompareStage {
}
