package unnamed;

// SKELETON
public class FotaInfoHolder {
}
