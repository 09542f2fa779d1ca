package unnamed;

// SKELETON
public class ByteStage {
}
