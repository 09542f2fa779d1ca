/*
 * Gives hash values held as byte arrays value semantics: equality over every byte, an int hash
 * from the leading bytes, and lowercase hex text. Each method casts this to ByteHash to reach the
 * bytes, so an instance that is not a ByteHash throws ClassCastException.
 */
package unnamed;

public abstract class ByteArrayHash {

    /**
     * Index 0 to 15 maps a nibble to its lowercase hex character.
     */
    public static final char[] HEX_DIGITS =
            {
                    '0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'a', 'b',
                    'c', 'd', 'e', 'f'
            };

    public ByteArrayHash() {
    }

    public ByteArrayHash(int i) {
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ByteArrayHash)) {
            return false;
        }
        byte[] thisBytes = ((ByteHash) this).bytes;
        byte[] otherBytes = ((ByteHash) other).bytes;
        // Arrays of different lengths are unequal before any byte is read.
        if ((thisBytes.length * 8) != (otherBytes.length * 8)) {
            return false;
        }
        boolean result;
        if (thisBytes.length != otherBytes.length) {
            result = false;
        } else {
            // Compares every byte without stopping at the first difference
            int allBytesEqual = 1;
            for (int i = 0; i < thisBytes.length; i++) {
                allBytesEqual &= thisBytes[i] == otherBytes[i] ? 1 : 0;
            }
            result = allBytesEqual != 0;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int retVal = 0;
        byte[] bytes = ((ByteHash) this).bytes;
        // Fewer than four bytes are packed little-endian into the low bits, so {0x01, 0x02} gives
        // 0x0201. An empty array fails at bytes[0].
        if (bytes.length * 8 < 32) {
            retVal = bytes[0] & 0xFF;
            for (int i = 1; i < bytes.length; i++) {
                retVal |= (bytes[i] & 0xFF) << (8 * i);
            }
        } else {
            if (bytes.length >= 4) {
                // Four or more bytes use only the first four, little-endian, so longer hashes that
                // share those bytes get the same int.
                retVal = (bytes[0] & 0xFF) // the (& 0xFF) is to cancel sign extension
                        | ((bytes[1] & 0xFF) << 8) |
                        ((bytes[2] & 0xFF) << 16) |
                        ((bytes[3] & 0xFF) << 24);
            } else {
                int remainingBytes = bytes.length;
                IllegalStateHelper.fail(WithContextHelper.format(
                        "HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", remainingBytes));
            }
        }
        return retVal;
    }

    @Override
    public final String toString() {
        byte[] bytes = ((ByteHash) this).bytes;
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // High nibble first, masked so negative bytes still index 0 to 15; byte -1 becomes
            // "ff".
            sb.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
        }
        return sb.toString();
    }
}
