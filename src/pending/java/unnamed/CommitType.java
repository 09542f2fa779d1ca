package unnamed;

// SKELETON
public class CommitType {
    public static class RoleSwitch {
    }
}
