package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Byte and hex helpers of the chip SDK. Two-byte readers take the high byte first, as the callers
 * pass them (for example toShort(packet[7], packet[6]) for a little-endian field at offset 6);
 * the writers emit little-endian bytes, the byte order of RACE packets.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    // ---- numbers from bytes (high byte first) ----

    public static short toShort(byte high, byte low) {
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    public static int combineBytes(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static int toInt(byte high, byte low) {
        return combineBytes(high, low);
    }

    /** Four bytes, least significant first. */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static short bytesToShort(byte high, byte low) {
        return toShort(high, low);
    }

    public static short toSignedShort(byte high, byte low) {
        return toShort(high, low);
    }

    public static short readShort(byte high, byte low) {
        return toShort(high, low);
    }

    public static short toShortValue(byte high, byte low) {
        return toShort(high, low);
    }

    public static int toUnsignedShort(byte high, byte low) {
        return combineBytes(high, low);
    }

    public static int toUint16(byte high, byte low) {
        return combineBytes(high, low);
    }

    public static int bytesToInt(byte high, byte low) {
        return combineBytes(high, low);
    }

    public static int toIntValue(byte high, byte low) {
        return combineBytes(high, low);
    }

    public static int combineBytesInt(byte high, byte low) {
        return combineBytes(high, low);
    }

    public static int combineBytesOrdered(byte high, byte low) {
        return combineBytes(high, low);
    }

    public static int bytesToInt(byte[] bytes) {
        return toInt(bytes);
    }

    public static long toUint32(byte[] bytes) {
        return toInt(bytes) & 0xFFFFFFFFL;
    }

    // ---- bytes from numbers (little-endian) ----

    public static byte[] toBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] shortToBytes(short value) {
        return toBytes(value);
    }

    public static byte[] buildBytes(short value) {
        return toBytes(value);
    }

    public static byte[] buildPayload(short value) {
        return toBytes(value);
    }

    public static byte[] toBytes(int value) {
        return intToBytes(value);
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    // ---- hex text ----

    public static String toHex(byte value) {
        return String.format("%02X", value & 0xFF);
    }

    public static String byteToHex(byte value) {
        return toHex(value);
    }

    public static String toHexString(byte value) {
        return toHex(value);
    }

    public static String toHexByte(byte value) {
        return toHex(value);
    }

    public static String byteToHexString(byte value) {
        return toHex(value);
    }

    public static String byteToString(byte value) {
        return toHex(value);
    }

    public static String format(byte value) {
        return toHex(value);
    }

    public static String statusText(byte value) {
        return toHex(value);
    }

    public static String shortToHex(short value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /** The bytes as two-digit hex, separator between them; null gives an empty string. */
    public static String toHexString(String separator, byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(toHex(data[i]));
        }
        return sb.toString();
    }

    public static String toHex(String separator, byte[] data) {
        return toHexString(separator, data);
    }

    public static String toText(String separator, byte[] data) {
        return toHexString(separator, data);
    }

    public static String joinHex(String separator, byte[] data) {
        return toHexString(separator, data);
    }

    public static String join(String separator, byte[] data) {
        return toHexString(separator, data);
    }

    public static String bytesToHexString(String separator, byte[] data) {
        return toHexString(separator, data);
    }

    public static String bytesToFormattedString(String separator, byte[] data) {
        return toHexString(separator, data);
    }

    public static String formatBytes(String separator, byte[] data) {
        return toHexString(separator, data);
    }

    public static String toHexString(byte[] data) {
        return toHexString("", data);
    }

    public static String toHex(byte[] data) {
        return toHexString("", data);
    }

    public static String bytesToHex(byte[] data) {
        return toHexString("", data);
    }

    public static String bytesToHexString(byte[] data) {
        return toHexString("", data);
    }

    public static String toState(byte[] data) {
        return toHexString("", data);
    }

    public static String toStateString(byte[] data) {
        return toHexString("", data);
    }

    public static String encodeBytes(byte[] data) {
        return toHexString("", data);
    }

    public static String unpack(byte[] data) {
        return toHexString("", data);
    }

    public static String decode(byte[] data) {
        return toHexString("", data);
    }

    public static String convert(byte[] data) {
        return toHexString("", data);
    }

    /** Hex digits (spaces ignored, an odd last digit dropped) to bytes. */
    public static byte[] hexToBytes(String hex) {
        String s = hex.replace(" ", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static byte[] parseHexBytes(String hex) {
        return hexToBytes(hex);
    }

    /** Hex digits of ASCII codes back to the text, for example "414231" gives "AB1". */
    public static String hexToString(String hex) {
        return toAsciiString(hexToBytes(hex));
    }

    public static String parseHex(String hex) {
        return hexToString(hex);
    }

    // ---- ASCII text ----

    public static String toAsciiString(byte[] data) {
        return new String(data, StandardCharsets.US_ASCII);
    }

    public static String toText(byte[] data) {
        return toAsciiString(data);
    }

    public static String bytesToString(byte[] data) {
        return toAsciiString(data);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    /** SHA-256 of the bytes. */
    public static byte[] sha256(byte[] data) {
        try {
            return java.security.MessageDigest.getInstance("SHA-256").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cuts the bytes at the first zero byte, if any. */
    public static byte[] stripTerminator(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                byte[] out = new byte[i];
                System.arraycopy(data, 0, out, 0, i);
                return out;
            }
        }
        return data;
    }
}
