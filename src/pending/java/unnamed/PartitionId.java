package unnamed;

// SKELETON
public class PartitionId {
}
