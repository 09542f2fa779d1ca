package unnamed;

// SKELETON
public final class ByteUtils {
}
