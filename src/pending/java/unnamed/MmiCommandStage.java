package unnamed;

// SKELETON
public class MmiCommandStage {
}
