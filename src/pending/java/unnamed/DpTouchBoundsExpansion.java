/*
 * Describes a fixed touch-area expansion of 10 dp at start and end and 40 dp at top and bottom,
 * layout-direction aware, as toString reports. The class has no fields, so equals, hashCode and
 * toString use only these constants. equals needs just the type check and four comparisons of
 * equal literals, and every instance hashes alike.
 */
package unnamed;

public final class DpTouchBoundsExpansion {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DpTouchBoundsExpansion)) {
            return false;
        }
        if (DpValue.equalTo(10.0f, 10.0f) && DpValue.equalTo(40.0f, 40.0f)
                && DpValue.equalTo(10.0f, 10.0f) && DpValue.equalTo(40.0f, 40.0f)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true) +
                LogFormatter.addFloatHash(40.0f,
                        LogFormatter.addFloatHash(10.0f,
                                LogFormatter.addFloatHash(40.0f,
                                        Float.hashCode(10.0f) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "DpTouchBoundsExpansion(start=" +
                DpValue.format(10.0f) +
                ", top=" + DpValue.format(40.0f) +
                ", end=" + DpValue.format(10.0f) +
                ", bottom=" +
                DpValue.format(40.0f) + ", isLayoutDirectionAware=true)";
    }
}
