package unnamed;

// SKELETON
public class FotaAppListener {
}
