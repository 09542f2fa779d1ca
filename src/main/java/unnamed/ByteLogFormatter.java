package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class ByteLogFormatter {
    private ByteLogFormatter() {
    }

    public static void logHex(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHex(value)).toString());
    }
}
