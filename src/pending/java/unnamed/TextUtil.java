package unnamed;

/**
 * Log-text helpers of the chip SDK, written from their callers: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String withValue(byte value, String prefix) {
        return prefix + value;
    }

    public static String withValue(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder wrapInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
