package unnamed;

// SKELETON
public class NotifyPayload {
}
