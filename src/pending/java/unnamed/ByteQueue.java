package unnamed;

// SKELETON
public class ByteQueue {
}
