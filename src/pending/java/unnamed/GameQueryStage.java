package unnamed;

// SKELETON
public class GameQueryStage {
}
