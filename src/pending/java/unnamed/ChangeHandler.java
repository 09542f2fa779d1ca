package unnamed;

// SKELETON
public class ChangeHandler {
}
