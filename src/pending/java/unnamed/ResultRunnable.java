package unnamed;

// SKELETON
public class ResultRunnable {
}
