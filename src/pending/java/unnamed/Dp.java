/*
 * Wraps a float value with ordering, equality, hashing and text formatting; NaN stands for an
 * unspecified value.
 */
package unnamed;

public final class Dp implements Comparable {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        return compare(this.value, ((Dp) other).value);
    }

    /**
     * Returns 0 when either value is NaN, so NaN ranks level with every value; otherwise uses
     * Float.compare, which puts -0.0 below 0.0.
     */
    public static int compare(float v1, float v2) {
        if (Float.isNaN(v1) || Float.isNaN(v2)) {
            return 0;
        }
        return Float.compare(v1, v2);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Dp) {
            // Unlike compare, this treats two NaNs as equal and -0.0 as unequal to 0.0.
            return Float.compare(this.value, ((Dp) other).value) == 0;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return format(this.value);
    }

    /**
     * For example, 4.0f gives "4.0.dp".
     */
    public static String format(float v) {
        return Float.isNaN(v) ? "Dp.Unspecified" : v + ".dp";
    }

    public static final boolean equalTo(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
