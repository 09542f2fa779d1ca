package unnamed;

// SKELETON
public interface FotaListener2 {
}
