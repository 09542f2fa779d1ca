package unnamed;

// SKELETON
public class RelayEraseStage {
}
