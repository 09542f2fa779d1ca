package unnamed;

// SKELETON
public class FwInfoStage {
}
