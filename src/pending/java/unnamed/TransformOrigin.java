/*
 * Value wrapper around a packed long, with equality, hashing and text all based on that long
 * alone.
 */
package unnamed;

public final class TransformOrigin {
    public static final long CENTER;
    public static final int UNSET = 0;
    public final long packedValue;

    static {
        // CENTER is the packing of 0.5f and 0.5f, computed once when the class loads.
        long pack = PacketParser.pack(0.5f, 0.5f);
        CENTER = pack;
    }

    public TransformOrigin(long j) {
        this.packedValue = j;
    }

    /**
     * Compares packed values directly, so no wrapper needs to be allocated.
     */
    public static final boolean equalsPacked(long j, long j2) {
        return j == j2;
    }

    public static String describe(long j) {
        return "TransformOrigin(packedValue=" + j + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TransformOrigin) && this.packedValue == ((TransformOrigin) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return describe(this.packedValue);
    }
}
