package unnamed;

// SKELETON
public class FotaStartRunnable {
}
