package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK, written from their callers: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static void appendBooleanAndLog(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendIntAndLog(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }
}
