package unnamed;

// SKELETON
public class PartitionSelectCommand {
}
