package unnamed;

/**
 * Holds the standard Base64 alphabet as bytes, indexed by 6-bit value: 0 gives 'A', 63 gives '/'.
 */
public abstract class Base64Tables {
    public static final byte[] BASE64_STANDARD_ALPHABET;

    static {
        // Read only for its class initialization.
        ByteStringCompanion companion = ByteStringCompanion.INSTANCE;
        BASE64_STANDARD_ALPHABET = ByteStrings.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
        // The URL-safe alphabet is encoded but not kept.
        ByteStrings.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
