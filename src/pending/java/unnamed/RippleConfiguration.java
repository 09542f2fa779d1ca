/*
 * Value object holding one packed color, which the no-argument constructor sets to unspecified.
 * Equality compares colors with ColorValue.areEqual, and the hash is the color's long hash times
 * 31.
 */
package unnamed;

public final class RippleConfiguration {
    public final long color;

    public RippleConfiguration() {
        long unspecified = ColorValue.UNSPECIFIED;
        color = unspecified;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RippleConfiguration) {
                long otherColor = ((RippleConfiguration) other).color;
                if (ColorValue.areEqual(this.color, otherColor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int defaultHash = ColorValue.defaultHash;
        return Long.hashCode(color) * 31;
    }

    @Override
    public final String toString() {
        // rippleAlpha always prints as null because the class has no alpha field.
        return "RippleConfiguration(color=" + ColorValue.format(color) + ", rippleAlpha=null)";
    }
}
