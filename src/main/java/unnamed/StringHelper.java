package unnamed;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String join(String prefix, String value) {
        return prefix + value;
    }

    public static StringBuilder wrapIndex(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
