/*
 * Holds span and paragraph style options, with equality, hashing and a string form based on both
 * parts.
 */
package unnamed;

public final class PlatformTextStyle {
    public final SpanStyleOptions spanStyle;
    public final ParagraphStyleOptions paragraphStyle;

    public PlatformTextStyle(SpanStyleOptions spanStyle, ParagraphStyleOptions paragraphStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
    }

    public PlatformTextStyle() {
        // The default leaves spanStyle null and supplies a fresh ParagraphStyleOptions.
        this(null, new ParagraphStyleOptions());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformTextStyle)) {
            return false;
        }

        PlatformTextStyle that = (PlatformTextStyle) other;
        // Two instances are equal when both parts match by EqualityUtils.areEqual; the order of
        // the two checks does not change the result.
        return EqualityUtils.areEqual(this.paragraphStyle, that.paragraphStyle)
                && EqualityUtils.areEqual(this.spanStyle, that.spanStyle);
    }

    @Override
    public final int hashCode() {
        SpanStyleOptions oldStyle = this.spanStyle;
        // Combines the two hashes with the multiplier 31 and counts null as 0: span null and a
        // paragraph hash of 7 give 0 * 31 + 7 = 7.
        int result = (oldStyle != null ? oldStyle.hashCode() : 0);
        int result2 = result * 31;
        ParagraphStyleOptions paragraphStyle = this.paragraphStyle;
        result = result2 + (paragraphStyle != null ? paragraphStyle.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder str = new StringBuilder();
        return str.append("PlatformTextStyle(spanStyle=")
                .append(this.spanStyle)
                .append(", paragraphSyle=")
                .append(this.paragraphStyle)
                .append(')').toString();
    }
}
