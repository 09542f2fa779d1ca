package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class ChipMessageUtils {
    private ChipMessageUtils() {
    }

    public static void logBytes(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void setByteContent(LorvevelBaseMsg message, LorvevelMessageID id, byte value) {
        message.setMessageId(id);
        message.setMsgContent(value);
    }

    public static String buildWithNumber(StringBuilder builder, String first, String second, short value) {
        return builder.append(first).append(second).append(value).toString();
    }

    public static void logState(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void setIntMessage(LorvevelBaseMsg message, LorvevelMessageID id, byte value) {
        message.setMessageId(id);
        message.setMsgContent(value);
    }

    public static String buildWithNumber(StringBuilder builder, String first, String second, byte value) {
        return builder.append(first).append(second).append(value).toString();
    }

    public static void setIntMessage(LorvevelBaseMsg message, LorvevelMessageID id, int value) {
        message.setMessageId(id);
        message.setMsgContent(value);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static void appendIntAndLog(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendBooleanAndLog(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendAndLog(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logValue(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static String build(StringBuilder builder, String first, String second, byte value) {
        return builder.append(first).append(second).append(value).toString();
    }

    public static String concat(StringBuilder builder, String first, String second, byte value) {
        return builder.append(first).append(second).append(value).toString();
    }

    public static void logPacket(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void appendAndLog(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        builder.append(value);
        logger.d(tag, builder.toString());
    }
}
