package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class ChipStringConcat {
    private ChipStringConcat() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static void append(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendRaceIdByte(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHex(value)).toString());
    }

    public static void logByte(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logStatus(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    public static String join(String prefix, String value) {
        return prefix + value;
    }

    public static StringBuilder builder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String of(String prefix, boolean value) {
        return prefix + value;
    }

    public static void appendAndLog(byte value, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }
}
