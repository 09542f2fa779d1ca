package unnamed;

// SKELETON
public class PendingOperation {
}
