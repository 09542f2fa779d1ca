package unnamed;

// SKELETON
public class VerifyStage {
}
