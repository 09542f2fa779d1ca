package com.daltanor.bluetooth.utils;

import java.util.Arrays;

/**
 * Frames of the V4 protocol: an 8-byte header (flags, transaction id, three reserved bytes, payload
 * length, command class, command id) followed by the payload. The app numbers its requests 1 to
 * 255; a frame the device sends on its own starts with 0x0A 0x60, as the managers' notification
 * handlers read it.
 */
public class V4ProtocolUtils {
    public static final int HEADER_SIZE = 8;
    public static final int TRANSACTION_ID_INDEX = 1;
    public static final int LENGTH_INDEX = 5;

    private int lastTransactionId = 0;

    /** The next transaction id: 1 to 255, then 1 again. */
    public synchronized byte getTransactionId() {
        lastTransactionId = lastTransactionId % 255 + 1;
        return (byte) lastTransactionId;
    }

    /** The frame to send: a copy of the command whose length byte counts the bytes after the header. */
    public byte[] getPayload(byte[] command) {
        byte[] frame = Arrays.copyOf(command, command.length);
        if (frame.length >= HEADER_SIZE) {
            frame[LENGTH_INDEX] = (byte) (frame.length - HEADER_SIZE);
        }
        return frame;
    }

    /** Whether the frame was sent by the device on its own rather than in answer to a request. */
    public boolean isNotify(byte[] frame) {
        return frame != null && frame.length >= HEADER_SIZE && frame[0] == 0x0A && frame[TRANSACTION_ID_INDEX] == 0x60;
    }
}
