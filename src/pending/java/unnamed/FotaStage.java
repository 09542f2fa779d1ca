package unnamed;

// SKELETON
public class FotaStage {
    public static class Cancel {
    }
    public static class ComparePartition {
    }
    public static class GetRofsVersion {
    }
    public static class None {
    }
}
