package unnamed;

// SKELETON
public class ResumeStage {
}
