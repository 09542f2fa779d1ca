package unnamed;

// SKELETON
public class ProgressInfo {
}
