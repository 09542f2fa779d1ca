package unnamed;

// SKELETON
public interface FotaCallback {
}
