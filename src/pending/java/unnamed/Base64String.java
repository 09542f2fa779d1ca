/*
 * Encodes bytes into a Base64String with the URL_SAFE_ALPHABET table and no padding. Each three
 * input bytes are packed into 24 bits and split into four 6-bit indices. The one or two leftover
 * bytes become three or two more characters. A null or empty input gives an empty string.
 */
package unnamed;

public final class Base64String extends Base64Value {
    public static Base64String encode(byte[] input) {
        char[] standardAlphabet = Base64Tables2.STD_ALPHABET;
        char[] alphabet = Base64Tables2.URL_SAFE_ALPHABET;
        int extraBits = 0;
        int length = input == null ? 0 : input.length;
        char[] out;
        if (length == 0) {
            out = new char[0];
        } else {
            int fullLength = (length / 3) * 3;
            // Unpadded output: four chars per full group plus one more than the leftover bytes
            int outLength = length == 0 ? 0 : 4 * (length / 3);
            if (length % 3 != 0) {
                // Example: 5 bytes give 4 chars for the one full group plus 2 + 1 = 3, so 7 chars
                // in all.
                outLength = outLength + (length % 3) + 1;
            }
            out = new char[outLength];
            int in = 0;
            int pos = 0;
            while (in < fullLength) {
                int bits = ((input[in] & 255) << 16) | ((input[in + 1] & 255) << 8) | (input[in + 2] & 255);
                in += 3;
                out[pos] = alphabet[(bits >>> 18) & 63];
                out[pos + 1] = alphabet[(bits >>> 12) & 63];
                out[pos + 2] = alphabet[(bits >>> 6) & 63];
                out[pos + 3] = alphabet[bits & 63];
                pos += 4;
            }
            int remainder = length - fullLength;
            if (remainder > 0) {
                if (remainder == 2) {
                    extraBits = (input[length - 1] & 255) << 2;
                }
                // With two leftover bytes the bits are byte0 << 10 | byte1 << 2, 18 bits read as
                // three 6-bit indices, the last one ending in two zero bits. With one leftover
                // byte, byte0 << 10 gives two indices; for example 0xFF gives 261120, so indices
                // 63 and 48.
                int bits = ((input[fullLength] & 255) << 10) | extraBits;
                if (remainder == 2) {
                    out[outLength - 3] = alphabet[bits >> 12];
                    out[outLength - 2] = alphabet[(bits >>> 6) & 63];
                    out[outLength - 1] = alphabet[bits & 63];
                } else {
                    out[outLength - 2] = alphabet[bits >> 12];
                    out[outLength - 1] = alphabet[(bits >>> 6) & 63];
                }
            }
        }
        return new Base64String(new String(out));
    }

    @Override // unnamed.Base64Value
    public final boolean equals(Object obj) {
        return obj != null && (obj instanceof Base64String) && this.value.equals(obj.toString());
    }

    public Base64String(String str) {
        super(str);
    }
}
