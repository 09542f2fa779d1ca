/*
 * Computes a horizontal offset for an item within a width packed into the upper 32 bits of a long.
 * When the item fits, the offset comes from an AlignmentBias; otherwise the item is centred.
 * Equality and hashing depend on the alignment alone.
 */
package unnamed;

public final class HorizontalAlignment implements Positioner {
    public final AlignmentBias alignment;

    public HorizontalAlignment(AlignmentBias alignment) {
        this.alignment = alignment;
    }

    @Override
    public final int arrange(IntBounds bounds, long packedSize, int itemWidth, Direction direction) {
        // the upper 32 bits of the packed size hold the available width
        int maxWidth = (int) (packedSize >> 32);
        // An item at least as wide as the space is centred, giving a zero or negative offset:
        // width 100 and item 120 give -10. The direction term adds 0 or -0 to 1, so the factor is
        // 1 either way.
        if (itemWidth >= maxWidth) {
            return Math.round(((direction == Direction.Ltr ? 0.0f : -0.0f) + 1.0f) * ((maxWidth - itemWidth) / 2.0f));
        }
        // The aligned offset is clamped so the item stays inside the width: width 100 and item 30
        // allow 0 to 70.
        return MathUtils2.clamp(this.alignment.align(itemWidth, maxWidth, direction), 0, maxWidth - itemWidth);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalAlignment)) {
            return false;
        }
        HorizontalAlignment horizontalAlignment = (HorizontalAlignment) obj;
        return this.alignment.equals(horizontalAlignment.alignment);
    }

    public int hashCode() {
        // Integer.hashCode(0) is 0, so the hash is the bias hash times 31.
        return Integer.hashCode(0) + (Float.hashCode(this.alignment.bias) * 31);
    }

    public String toString() {
        return "Horizontal(alignment=" + this.alignment + ", margin=0)";
    }
}
