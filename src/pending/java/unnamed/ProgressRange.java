package unnamed;

// SKELETON
public class ProgressRange {
}
