package unnamed;

// SKELETON
public class ByteArraySetStage {
}
