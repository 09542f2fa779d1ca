package unnamed;

// SKELETON
public class AncStateListener {
}
