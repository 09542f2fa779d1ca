package unnamed;

// SKELETON
public class NvkeyGetStage {
}
