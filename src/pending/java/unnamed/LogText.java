package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK, written from their callers: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class LogText {
    private LogText() {
    }

    public static StringBuilder framed(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void appendHexAndLog(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void appendAndLog(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }
}
