package com.daltanor.commonbluetooth.base.ble;

/**
 * Hex dumps of BLE frames for the logs.
 */
public final class ByteArrayhelper {
    private ByteArrayhelper() {
    }

    /** "0A FF 10"; "null" for no array. */
    public static String toString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", bytes[i]));
        }
        return builder.toString();
    }

    /** One byte as two hex digits, "0A". */
    public static String toString(byte value) {
        return String.format("%02X", value);
    }

    /** "0AFF10"; "null" for no array. */
    public static String toStringFlat(byte[] bytes) {
        return bytes == null ? "null" : toString(bytes).replace(" ", "");
    }
}
