package unnamed;

// SKELETON
public class StatusUpdateRunnable {
}
