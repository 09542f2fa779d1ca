package unnamed;

// SKELETON
public class StartTask {
}
