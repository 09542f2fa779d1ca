package unnamed;

// SKELETON
public enum SingleAction {
    UNKNOWN;
    public static class Cancel {
    }
    public static class Commit {
    }
    public static class FotaComplete {
    }
    public static class Reset {
    }
    public static class RestoreNewFileSystem {
    }
    public static class StartFota {
    }
    public static class UpdateNvr {
    }
}
