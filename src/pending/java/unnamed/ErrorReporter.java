package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK, written from their callers: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void concatAndLog(LorvevelLogger logger, String prefix, String value, String tag) {
        logger.d(tag, prefix + value);
    }
}
