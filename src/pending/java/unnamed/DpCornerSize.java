/*
 * A corner size given in density-independent units, turned into pixels through a density provider.
 */
package unnamed;

public final class DpCornerSize implements CornerSizeValue {

    public final float size;

    public DpCornerSize(float f) {
        this.size = f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DpCornerSize)) {
            return false;
        }
        DpCornerSize dpCornerSize = (DpCornerSize) other;
        // Equality compares the stored values through DpUtils.equalTo, and hashCode uses
        // Float.hashCode of the same raw value.
        return DpUtils.equalTo(this.size, dpCornerSize.size);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }

    @Override
    public final float toPx(long shapeSize, DensityProvider density) {
        return density.toPx(this.size);
    }
}
