package unnamed;

// SKELETON
public class FotaPhase {
    public static class Commit {
    }
    public static class StartFota {
    }
}
