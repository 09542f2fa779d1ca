package unnamed;

// SKELETON
public class CompareEraseStage {
}
