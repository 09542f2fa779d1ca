package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class ByteLog {
    private ByteLog() {
    }

    public static void logByte(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }
}
