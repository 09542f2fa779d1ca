package unnamed;

// SKELETON
public class SelectPartitionCommand {
}
