package unnamed;

// SKELETON
public class EarEventListener {
}
