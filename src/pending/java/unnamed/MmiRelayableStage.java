package unnamed;

// SKELETON
public class MmiRelayableStage {
}
