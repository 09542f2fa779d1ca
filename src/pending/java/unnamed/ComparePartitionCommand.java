package unnamed;

// SKELETON
public class ComparePartitionCommand {
}
