package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class IntLog {
    private IntLog() {
    }


    public static void logInt(String prefix, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, prefix + value);
    }
}
