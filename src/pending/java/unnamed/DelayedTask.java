package unnamed;

// SKELETON
public class DelayedTask {
}
