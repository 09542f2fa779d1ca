package unnamed;

// SKELETON
public class FotaControlListener {
}
