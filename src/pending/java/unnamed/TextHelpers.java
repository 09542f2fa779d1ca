package unnamed;

/**
 * Log-text helpers of the chip SDK, written from their callers: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    public static String appendValue(StringBuilder builder, String first, String second, short value) {
        return builder.append(first).append(second).append(value).toString();
    }

    public static String appendValue(StringBuilder builder, String first, String second, byte value) {
        return builder.append(first).append(second).append(value).toString();
    }
}
