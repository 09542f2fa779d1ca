package unnamed;

// SKELETON
public class NvkeySetStage {
}
