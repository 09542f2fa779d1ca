package unnamed;

// SKELETON
public class CancelStage {
}
