package unnamed;

/**
 * Log-text helpers of the chip SDK, written from their callers: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static String appendBytes(StringBuilder builder, String first, String second, byte[] data, String separator) {
        return builder.append(first).append(second).append(ByteUtil.toHexString(separator, data)).toString();
    }
}
