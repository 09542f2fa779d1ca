package unnamed;

// SKELETON
public class RelayWriteStage {
}
