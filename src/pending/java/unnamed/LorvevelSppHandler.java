package unnamed;

// SKELETON
public class LorvevelSppHandler {
}
