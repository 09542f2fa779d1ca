package unnamed;

// SKELETON
public class FotaStateInfo {
}
