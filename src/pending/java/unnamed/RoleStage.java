package unnamed;

// SKELETON
public class RoleStage {
}
