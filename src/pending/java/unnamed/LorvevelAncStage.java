package unnamed;

// SKELETON
public class LorvevelAncStage {
}
