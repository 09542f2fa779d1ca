/*
 * A pair of two floats whose equals and hashCode look only at top and bottom; the constructor's
 * third argument is not stored.
 */
package unnamed;

public final class FloatPair {
    public final float top;
    public final float bottom;

    public FloatPair(float width, float height, float extra) {
        this.top = width;
        this.bottom = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof FloatPair)) return false;
        FloatPair other = (FloatPair) o;
        return Dp.equalTo(this.top, other.top) && Dp.equalTo(0.0f, 0.0f) && Dp.equalTo(0.0f, 0.0f) && Dp.equalTo(this.bottom, other.bottom) && Dp.equalTo(0.0f, 0.0f);
    }

    @Override
    public final int hashCode() {
        // Folds top, two zero terms, bottom and a final zero term with multiplier 31, in the same
        // slot order that equals compares.
        int result = Float.hashCode(this.top) * 31;
        result = LogFormatter.combineHash(0.0f, result, 31);
        result = LogFormatter.combineHash(0.0f, result, 31);
        result = LogFormatter.combineHash(this.bottom, result, 31);
        return Float.hashCode(0.0f) + result;
    }
}
