/*
 * Static helpers that turn bytes into an uppercase hex string and compute the SHA-1 digest of a
 * string's UTF-8 bytes, which sha1Hash then hex-encodes.
 */
package com.tallavik.android.auth.ws;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class C
{
    private final static String TAG = "C";
    protected final static char[] hexArray = "0123456789ABCDEF"
            .toCharArray();

    /**
     * Each byte becomes two characters, high nibble first, so the result is always twice the input
     * length; for example byte 0xAF is read as 175, giving 'A' (175 >>> 4 = 10) then 'F' (175 &
     * 0x0F = 15).
     */
    public static String bytesToHex(byte[] bytes)
    {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++)
        {
            // Masking is needed because Java bytes are signed; without it 0xAF would be -81 and
            // the shift would give an index far outside the 16-entry table.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Returns 40 uppercase hex characters, since SHA-1 yields 20 bytes; if the algorithm or UTF-8
     * is unavailable the error is logged and null is returned, and a null input throws from
     * getBytes.
     */
    public static String sha1Hash(String toHash) {
        String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = toHash.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();

            hash = bytesToHex(bytes);

        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return hash;
    }
}
