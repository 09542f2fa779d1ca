package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK, written from their callers: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class LorvevelLogFormat {
    private LorvevelLogFormat() {
    }

    public static void logHex(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void logValue(StringBuilder builder, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logFlag(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }
}
