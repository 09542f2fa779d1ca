package unnamed;

// SKELETON
public class ShareModeStage {
}
