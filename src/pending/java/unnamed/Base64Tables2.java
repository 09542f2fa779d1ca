/*
 * Builds the standard and URL-safe Base64 alphabets plus 256-entry reverse tables that map a
 * character code to its 6-bit value, with -1 for characters outside the alphabet.
 */
package unnamed;

import java.util.Arrays;

public abstract class Base64Tables2 {
    public static final char[] STD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    public static final char[] URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
    public static final int[] DECODE_STD = new int[256];
    public static final int[] DECODE_URL_SAFE = new int[256];

    static {
        int i;
        Arrays.fill(DECODE_STD, -1);
        for (i = 0; i < STD_ALPHABET.length; i++) {
            DECODE_STD[STD_ALPHABET[i]] = i;
        }
        // Index 61 maps to 0 instead of -1, so that character decodes as a zero value.
        DECODE_STD[61] = 0;
        Arrays.fill(DECODE_URL_SAFE, -1);
        for (i = 0; i < URL_SAFE_ALPHABET.length; i++) {
            DECODE_URL_SAFE[URL_SAFE_ALPHABET[i]] = i;
        }
        DECODE_URL_SAFE[61] = 0;
    }
}
