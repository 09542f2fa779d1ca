package unnamed;

// SKELETON
public class LorvevelCommandBase {
}
