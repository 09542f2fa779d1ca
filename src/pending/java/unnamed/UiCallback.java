package unnamed;

// SKELETON
public class UiCallback {
}
