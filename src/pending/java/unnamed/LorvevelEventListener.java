package unnamed;

// SKELETON
public class LorvevelEventListener {
}
