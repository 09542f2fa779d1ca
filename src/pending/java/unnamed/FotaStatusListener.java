package unnamed;

// SKELETON
public class FotaStatusListener {
}
