/*
 * Holds one shared byte sequence, decoded once from a fixed hex string in the static initializer.
 */
package unnamed;

public abstract class ColorConstants {
    public static final ByteSequence defaultColor;

    static {
        ByteSequence companion = ByteSequence.COMPANION;
        defaultColor = HexCodec.decodeHex("000000ffff");
    }
}
