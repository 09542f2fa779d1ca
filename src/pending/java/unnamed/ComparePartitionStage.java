package unnamed;

// SKELETON
public class ComparePartitionStage {
}
