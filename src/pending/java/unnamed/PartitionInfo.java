package unnamed;

// SKELETON
public class PartitionInfo {
}
