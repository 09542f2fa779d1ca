package unnamed;

// SKELETON
public class MmiStageTask {
}
