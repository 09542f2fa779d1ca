package unnamed;

// SKELETON
public class CustomCommandStage {
}
