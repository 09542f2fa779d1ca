package unnamed;

// SKELETON
public class IndexedStage {
}
