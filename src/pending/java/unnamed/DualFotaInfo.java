package unnamed;

// SKELETON
public class DualFotaInfo {
}
