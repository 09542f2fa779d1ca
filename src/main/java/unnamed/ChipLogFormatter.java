package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class ChipLogFormatter {
    private ChipLogFormatter() {
    }

    /** Appends one 8-byte command block as hex: kind, flag, commandId and mask, little-endian. */
    public static String appendMask(CommandMask mask, StringBuilder builder) {
        byte[] block = new byte[8];
        block[0] = mask.kind;
        block[1] = CommandMask.blockFlag;
        System.arraycopy(ByteUtil.toBytes(mask.commandId), 0, block, 2, 2);
        System.arraycopy(ByteUtil.intToBytes(mask.mask), 0, block, 4, 4);
        return builder.append(ByteUtil.toHexString("", block)).toString();
    }

    public static void logBoolean(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void setByteContent(LorvevelBaseMsg message, LorvevelMessageID id, byte value) {
        message.setMessageId(id);
        message.setMsgContent(value);
    }

    public static void logBytes(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void logHex(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void fillMessage(LorvevelBaseMsg message, LorvevelMessageID id, int value) {
        message.setMessageId(id);
        message.setMsgContent(value);
    }

    public static void logValue(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logPacket(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void setByteContent(LorvevelBaseMsg message, LorvevelMessageID id, int value) {
        message.setMessageId(id);
        message.setMsgContent(value);
    }

    public static void appendBytesAndLog(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void logFlag(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void formatPacket(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void dumpPacket(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static StringBuilder startLog(byte first, short second, String firstLabel, String secondLabel, String thirdLabel) {
        return new StringBuilder(firstLabel).append(first).append(secondLabel).append(second).append(thirdLabel);
    }

    public static void fillMessage(LorvevelBaseMsg message, LorvevelMessageID id, byte value) {
        message.setMessageId(id);
        message.setMsgContent(value);
    }

    public static String buildStatusMessage(StringBuilder builder, String first, String second, byte value) {
        return builder.append(first).append(second).append(value).toString();
    }

    public static String formatNvkeyLength(StringBuilder builder, String first, String second, short value) {
        return builder.append(first).append(second).append(value).toString();
    }

    public static String concat(StringBuilder builder, String first, String second, byte value) {
        return builder.append(first).append(second).append(value).toString();
    }

    public static String formatValue(StringBuilder builder, String first, String second, short value) {
        return builder.append(first).append(second).append(value).toString();
    }

    public static void logByte(StringBuilder builder, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logNumber(StringBuilder builder, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logInt(StringBuilder builder, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void logInt(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendAndLog(StringBuilder builder, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendBooleanAndLog(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendAndLog(StringBuilder builder, boolean value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static String format(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    public static void logValue(StringBuilder builder, byte value, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(value).toString());
    }

    public static void appendHexAndLog(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void logHexLine(byte[] data, String separator, StringBuilder builder, LorvevelLogger logger, String tag) {
        logger.d(tag, builder.append(ByteUtil.toHexString(separator, data)).toString());
    }

    public static void appendAndLog(StringBuilder builder, int value, LorvevelLogger logger, String tag) {
        builder.append(value);
        logger.d(tag, builder.toString());
    }
}
