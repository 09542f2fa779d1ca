/*
 * Byte-level helpers for a firmware updater: packing integers into big-endian two-byte and
 * little-endian four-byte arrays and back, XOR and CRC-32 checksums, hex and text conversions, and
 * slicing, joining and matching byte arrays. The two calculate methods size transfer units from
 * image and packet sizes, using the 256-byte base and the caps held in the constants. Every method
 * is static and no state is kept between calls.
 */
package com.daltanor.audiocompanion.adapters.besupdater;

import android.util.Log;

import java.util.Arrays;
import java.util.zip.CRC32;

public class ArrayUtil {

    /**
     * Default packet size, and also the block size that the one-percent chunk is rounded up to in
     * calculateBLEOnePercentBytes.
     */
    private static final int BLE_SINGLE_PACKE_MAC_BYTES = 256;
    /**
     * Packet cap used when not Breeze and pidwave is anything but 1.
     */
    private static final int BLE_SINGLE_PACKE_MAC_BYTES_MAX_TWS = 512;
    /**
     * Packet cap of 660 bytes used when not Breeze and pidwave is 1.
     */
    private static final int BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = (5 * 132);



    // result = buf[0] ^ buf[1] ^ ... ^ buf[len - 1]
    public static byte checkSum(byte[] buf, int len) {
        // Starting at zero means len 0 returns 0; len must not exceed buf.length.
        byte sum = 0x00;
        for (int i = 0; i < len; ++i) {
            sum ^= buf[i];
        }
        return sum;
    }

    public static byte [] get2BytesFromInteger(int value)
    {
        byte[] result = new byte[2];
        // Keeps only the low 16 bits, high byte first: 0x12345 gives {0x23, 0x45}.
        result[0] = (byte) ((value >> 8) & 0xFF); //MSB
        result[1] = (byte) (value & 0xFF);
        return result;
    }

    public static int getIntFrom2ByteArray(byte[] b) {
        // Inverse of get2BytesFromInteger; masking each byte keeps the result unsigned, 0 to
        // 65535.
        return b[1] & 0xFF | (b[0] & 0xFF) << 8;
    }


    public static byte[] intToBytesLittle(int paramInt)
    {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) ((paramInt >> 24) & 255);
        bytes[2] = (byte) ((paramInt >> 16) & 255);
        bytes[1] = (byte) ((paramInt >> 8) & 255);
        // Least significant byte goes first: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}.
        bytes[0] = (byte) (paramInt & 255);
        return bytes;
    }


    public static int bytesToIntLittle(byte[] src) {
        // Reads the first four bytes in the same little-endian order that intToBytesLittle writes
        // them; src needs at least four.
        return (src[0] & 0xFF) | ((src[1] & 0xFF)<<8) | ((src[2] & 0xFF)<<16) | ((src[3] & 0xFF)<<24);
    }

    public static String bytesToVersion(byte[] bytes) {
        String version = "";
        int[] dstBytes = new int[4];
        if(bytes.length == 4)
        {
            for (int i =0 ;i < bytes.length; i ++){
                dstBytes[i] = bytes[i] & 0xFF;
                version = version + String.valueOf(dstBytes[i]);
                if (i<3){
                    version = version + ".";
                }
            }
        }
        return version;
    }

    public static byte[] concat2BytesArray(byte[] first, byte[] second) {
        // copyOf pads first with zeros up to the combined length, and second then overwrites that
        // tail.
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }


    static public String toASCII(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            // The cast sign-extends, so only bytes 0 to 127 come out as their ASCII characters.
            sb.append((char)bytes[i]);
        }
        return sb.toString();
    }

    public static byte[] hexStringToByte(String hex) {
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // Pairs are stored from the end backwards, so "0A0B" produces {0x0B, 0x0A}; an odd
            // trailing character is dropped.
            result[len-i-1] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    private static int toByte(char c) {
        // Index of c among the uppercase hex digits, 0 to 15.
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        return b;
    }

    public static boolean startsWith(byte[] srcBytes, byte[] dstBytes) {
        // Two nulls match, and a null prefix matches any non-null array.
        if (srcBytes == null) {
            return dstBytes == null;
        }
        if (dstBytes == null) {
            return true;
        }

        if (srcBytes.length < dstBytes.length) return false;

        for (int i = 0; i < dstBytes.length; ++i) {
            if (srcBytes[i] !=dstBytes[i]) return false;
        }
        return true;
    }

    public static boolean contains(byte[] srcBytes, byte[] dstBytes) {
        if (srcBytes == null) return dstBytes == null;
        // A null or empty needle is found in any non-null array.
        if (dstBytes == null || dstBytes.length == 0) return true;

        if (srcBytes == dstBytes) return true;

        // Both arrays are decoded with the platform charset and searched as text.
        String strSrc = new String(srcBytes);
        String strDst = new String(dstBytes);
        return strSrc.contains(strDst);
    }

    public static byte[] extractBytes(byte[] src, int start, int len) {
        byte[] result = new byte[len];
        // Throws if start plus len runs past the end of src.
        System.arraycopy(src, start, result, 0, len);
        return result;
    }

    public static long crc32(byte[] bytes, int off, int len) {
        final CRC32 crc32 = new CRC32();
        crc32.update(bytes, off, len);
        // CRC-32 of bytes[off, off + len), as an unsigned value held in a long.
        return crc32.getValue();
    }

    public static String toHex(byte[] bs) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bs.length; ++i) {
            // Two lowercase hex digits per byte, each followed by a comma, including the last:
            // {0x0A, (byte) 0xFF} gives "0a,ff,".
            sb.append(String.format("%02x", bs[i]));
            sb.append(",");
        }
        return sb.toString();
    }

    public static int calculateBLESinglePacketLen(int onepercentBurstBytes,int waved_bytes,
                                                  boolean isBreeze,int pidwave)
    {
        int retPkt = BLE_SINGLE_PACKE_MAC_BYTES;
        // A nonzero burst size below waved_bytes - 1 is returned outright; otherwise the length is
        // waved_bytes - 1 with a cap.
        if(onepercentBurstBytes != 0 && onepercentBurstBytes < (waved_bytes - 1))
        {
            return onepercentBurstBytes;
        }
        if (!isBreeze)
        {
            if (pidwave == 1)
            {
                int verval = waved_bytes -1;
                // Example: waved_bytes 700 gives 699, which is capped to 660.
                retPkt = verval > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO ? BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO : verval;
            }
            else
            {
                int verval = waved_bytes -1;
                // Example: waved_bytes 600 gives 599, which is capped to 512.
                retPkt = verval > BLE_SINGLE_PACKE_MAC_BYTES_MAX_TWS ? BLE_SINGLE_PACKE_MAC_BYTES_MAX_TWS : verval;
            }
            return retPkt;
        }
        // Breeze caps at 508: waved_bytes 300 gives 299, and 1000 gives 508.
        if(waved_bytes > 508 + 1)
            retPkt = 508;
        else
            retPkt = waved_bytes - 1;
        return retPkt;
    }

    public static int calculateBLEOnePercentBytes(int loaded_bytes, boolean is_v2, int pid)
    {
        int onepercentBytes = loaded_bytes / 100;
        // An image under 256 bytes is taken whole as one chunk, before the 4096 floor below
        // applies.
        if(loaded_bytes < BLE_SINGLE_PACKE_MAC_BYTES)
        {
            onepercentBytes  = loaded_bytes;
        }else{
            int remainBinSize = 0;
            if(onepercentBytes < BLE_SINGLE_PACKE_MAC_BYTES) {
                // A percent below 256 is raised to 256 here, and the floor below then lifts it to
                // 4096.
                remainBinSize = BLE_SINGLE_PACKE_MAC_BYTES - onepercentBytes;
            }else{
                // Rounds up to the next multiple of 256: 1,000,000 bytes gives 10,000, and 10,000
                // % 256 is 16, so 240 is added for 10,240.
                remainBinSize = BLE_SINGLE_PACKE_MAC_BYTES - onepercentBytes%BLE_SINGLE_PACKE_MAC_BYTES;
            }
            if(remainBinSize != 0) {
                onepercentBytes +=remainBinSize;
            }
        }

        // Floor of 4096 bytes per chunk, so a 100-byte image also ends up with 4096.
        if(onepercentBytes < 0x1000) {
            onepercentBytes = 0x1000;
        }
        // Ceiling division, used only for the log: 1,000,000 bytes in chunks of 10,240 gives 98.
        int crcTotalCount = (loaded_bytes + onepercentBytes - 1) / onepercentBytes;

        Log.e("BES","imageSize = "+ loaded_bytes+" onepercentBytes = "+ onepercentBytes+" crc total Count " + crcTotalCount);
        return onepercentBytes;

    }


}
