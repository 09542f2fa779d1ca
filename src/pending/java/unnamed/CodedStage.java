package unnamed;

// SKELETON
public class CodedStage {
}
