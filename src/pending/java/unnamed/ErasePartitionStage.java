package unnamed;

// SKELETON
public class ErasePartitionStage {
}
