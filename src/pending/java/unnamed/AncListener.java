package unnamed;

// SKELETON
public class AncListener {
}
