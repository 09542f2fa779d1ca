package unnamed;

// SKELETON
public class SingleFotaInfo {
}
