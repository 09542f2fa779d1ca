package unnamed;

// SKELETON
public class AncWindStage {
}
