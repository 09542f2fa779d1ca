package unnamed;

// SKELETON
public class AncQueryStage {
}
