/*
 * Immutable value wrapping one float multiplier; equality, hashing and the text form all come from
 * that single field.
 */
package unnamed;

public final class BaselineShift {
    public final float multiplier;

    public BaselineShift(float multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BaselineShift) {
            float multiplier = ((BaselineShift) other).multiplier;
            // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, which matches
            // Float.hashCode, so equal objects always hash alike.
            return Float.compare(this.multiplier, multiplier) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.multiplier);
    }

    @Override
    public final String toString() {
        return "BaselineShift(multiplier=" + this.multiplier + ')';
    }
}
