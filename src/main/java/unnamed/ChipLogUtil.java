package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class ChipLogUtil {
    private ChipLogUtil() {
    }

    public static void logValue(String prefix, short value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static StringBuilder buildMessage(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static void warn(LorvevelLogger logger, String prefix, String value, String tag) {
        logger.w(tag, prefix + value);
    }

    public static void logInt(String prefix, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static StringBuilder logAndCreateBuilder(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static void warnWith(LorvevelLogger logger, String prefix, String value, String tag) {
        logger.w(tag, prefix + value);
    }

    public static StringBuilder logAndBuild(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static void logValue(String prefix, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static void appendAndLog(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static StringBuilder buildLog(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static StringBuilder logAndStart(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static void logByte(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void info(String prefix, short value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static StringBuilder logAndBegin(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static String formatWithBoolean(String prefix, boolean value) {
        return prefix + value;
    }

    public static void logInt(String prefix, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static void logConcat(LorvevelLogger logger, String prefix, String value, String tag) {
        logger.d(tag, prefix + value);
    }

    public static void debugConcat(LorvevelLogger logger, String prefix, String value, String tag) {
        logger.d(tag, prefix + value);
    }

    public static String appendBoolean(String prefix, boolean value) {
        return prefix + value;
    }

    public static StringBuilder startLogBuilder(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static StringBuilder startLog(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static StringBuilder logAndPrefix(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static void logWithValue(String prefix, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }

    public static StringBuilder logMethod(LorvevelLogger logger, String tag, String message, String prefix) {
        logger.d(tag, message);
        return new StringBuilder(prefix);
    }

    public static void log(String prefix, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }
}
