package unnamed;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class LogTextHelper {
    private LogTextHelper() {
    }

    public static String formatPacket(StringBuilder builder, String first, String second, byte[] data, String separator) {
        return builder.append(first).append(second).append(ByteUtil.toHexString(separator, data)).toString();
    }

    public static String buildWithBytes(StringBuilder builder, String first, String second, byte[] data, String separator) {
        return builder.append(first).append(second).append(ByteUtil.toHexString(separator, data)).toString();
    }

    public static String formatPair(byte first, byte second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    public static StringBuilder describeProgress(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
