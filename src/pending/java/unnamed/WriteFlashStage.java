package unnamed;

// SKELETON
public class WriteFlashStage {
}
