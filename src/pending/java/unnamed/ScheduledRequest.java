package unnamed;

// SKELETON
public class ScheduledRequest {
}
