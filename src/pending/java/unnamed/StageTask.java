package unnamed;

// SKELETON
public class StageTask {
}
