package unnamed;

// SKELETON
public class StreamCommand {
}
