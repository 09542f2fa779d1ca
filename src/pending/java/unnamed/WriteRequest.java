package unnamed;

// SKELETON
public class WriteRequest {
}
