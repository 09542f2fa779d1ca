package unnamed;

// SKELETON
public class WriteLengthCommand {
}
