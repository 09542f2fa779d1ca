package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logValue(String prefix, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static void logConcat(LorvevelLogger logger, String prefix, String value, String tag) {
        logger.d(tag, prefix + value);
    }

    public static void logValue(String prefix, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static void logByte(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static StringBuilder logAndStart(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static void logWithValue(String prefix, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static StringBuilder logAndBuild(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static void logValue(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logValue(String prefix, short value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static void logWithByte(String prefix, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static StringBuilder logAndCreateBuilder(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static void logStateValue(String prefix, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }
}
