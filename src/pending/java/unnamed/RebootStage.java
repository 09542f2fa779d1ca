package unnamed;

// SKELETON
public class RebootStage {
}
