package unnamed;

// SKELETON
public class CompareStage {
}
