package unnamed;

// SKELETON
public final class ByteConverter {
}
