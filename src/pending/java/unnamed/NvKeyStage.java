package unnamed;

// SKELETON
public class NvKeyStage {
}
