package hex;

/** Hex text to bytes: "AABB" gives {0xAA, 0xBB}; two digits a byte. */
public final class HexUtils {
    private HexUtils() {
    }

    public static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
