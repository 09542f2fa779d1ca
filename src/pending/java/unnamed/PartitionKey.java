package unnamed;

// SKELETON
public class PartitionKey {
}
