/*
 * Static helpers for hex display of bytes, MAC string parsing and an XOR checksum.
 */
package com.daltanor.audiocompanion.utils;

import java.util.List;

import hex.HexUtils;

public class ByteArrayHelper {

    /**
     * Each byte becomes a space plus two uppercase hex digits, and a newline follows every eighth
     * byte; {0x0A, 0xFF} gives " 0A FF".
     */
    public static String toString(byte[] bytes) {
        int index = 0;
        StringBuffer bb = new StringBuffer();
        for (byte b :
                bytes) {
            bb.append(" " + String.format("%02X", b));
            index++;
            if (index % 8 == 0) {
                bb.append("\n");
            }
        }
        return bb.toString();
    }

    public static String toStringFlat(byte[] bytes) {
        StringBuffer bb = new StringBuffer();
        for (byte b :
                bytes) {
            bb.append(" " + String.format("%02X", b));
        }
        return bb.toString();
    }

    /**
     * Removes the colons and passes the rest to HexUtils, so "AA:BB:CC" is parsed as "AABBCC".
     */
    public static byte[] extractMacBytesFromMacString(String MAC) {
        StringBuffer macWithoutSplit = new StringBuffer();
        String[] mac = MAC.split(":");
        for (String macString :
                mac) {
            macWithoutSplit.append(macString);
        }
        byte[] macBytes = HexUtils.hexToBytes(macWithoutSplit.toString());
        return macBytes;
    }

    /**
     * XORs every element from index 2 on and skips the first two; [x, y, 0x01, 0x03] gives 0x02,
     * and a list of two or fewer gives 0.
     */
    public static Byte getCheckSum(List<Byte> data) {
        Byte checkSum = 0;
        for(int i = 2; i < data.size(); ++i) {
            checkSum = (byte)(checkSum ^ data.get(i));
        }
        return checkSum;
    }

}
