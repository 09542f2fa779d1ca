package unnamed;

// SKELETON
public enum DualAction {
    UNKNOWN;
    public static class Cancel {
    }
    public static class FotaComplete {
    }
    public static class Reset {
    }
    public static class RestoreNewFileSystem {
    }
    public static class StartFota {
    }
    public static class TwsCommit {
    }
    public static class UpdateNvr {
    }
}
