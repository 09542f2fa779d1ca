package unnamed;

// SKELETON
public class QueuedRequest {
}
