/*
 * Immutable pixel count with value equality. Two instances are equal exactly when their ints
 * match, and hashCode uses the same int, so equal instances hash alike.
 */
package unnamed;

public final class PixelDimension implements Dimension {
   
    public final int value;
    public PixelDimension(int value) {
        this.value = value;}

    @Override
    public final boolean equals(Object other) {
        // Any object that is not a PixelDimension, including null, compares unequal.
        return other instanceof PixelDimension ? this.value == ((PixelDimension)other).value : false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Pixels(px=" + this.value + ')';
    }
}
