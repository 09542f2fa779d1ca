/*
 * Wraps a packed 64-bit offset and prints it as two Dp values. Equality and hashing use the packed
 * long alone.
 */
package unnamed;

public final class DpOffsetValue {
    public final long packedValue;

    public DpOffsetValue(long j) {
        this.packedValue = j;
    }

    public static String formatDpOffset(long j) {
        // 9205357640488583168L is the packed form of DpOffset.Unspecified
        if (j != 9205357640488583168L) {
            // The high 32 bits hold the x float's bits and the low 32 bits hold y's; both are
            // reinterpreted with intBitsToFloat before Dp.format.
            return "(" + Dp.format(Float.intBitsToFloat((int) (j >> 32))) + ", " + Dp.format(Float.intBitsToFloat((int) (j & 4294967295L))) + ')';
        }
        return "DpOffset.Unspecified";
    }

    public final boolean equals(Object obj) {
        return (obj instanceof DpOffsetValue) && this.packedValue == ((DpOffsetValue) obj).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return formatDpOffset(this.packedValue);
    }
}
