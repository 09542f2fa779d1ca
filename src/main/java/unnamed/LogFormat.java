package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class LogFormat {
    private LogFormat() {
    }

    public static void appendByteAndLog(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logValue(String prefix, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static void logInt(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logBoolean(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendAndLog(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }
}
