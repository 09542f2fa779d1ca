package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK, written from their callers: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void appendBoolean(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendInt(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendAndLog(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logValue(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logConcat(LorvevelLogger logger, String prefix, String value, String tag) {
        logger.d(tag, prefix + value);
    }
}
