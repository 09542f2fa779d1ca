package unnamed;

// SKELETON
public class CommandRequest {
}
