package unnamed;

// SKELETON
public class SppHandler {
}
