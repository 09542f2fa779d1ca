package unnamed;

// SKELETON
public class FotaTargetEnum {
    public static class Dual {
    }
    public static class Single {
    }
}
