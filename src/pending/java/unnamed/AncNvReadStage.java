package unnamed;

// SKELETON
public class AncNvReadStage {
}
