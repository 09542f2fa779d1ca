package unnamed;

// SKELETON
public class RelayFileSystemCompare {
}
