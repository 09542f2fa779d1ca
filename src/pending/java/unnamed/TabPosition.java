/*
 * Immutable value holding a tab's left edge, width and content width.
 */
package unnamed;

public final class TabPosition {

    public final float contentWidth;
    public final float left;
    public final float width;

    public TabPosition(float left, float width, float contentWidth) {
        this.left = left;
        this.width = width;
        this.contentWidth = contentWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) obj;
        // All three fields must match through Dp.b for two positions to be equal.
        return Dp.b(this.left, tabPosition.left) && Dp.b(this.width, tabPosition.width) && Dp.b(this.contentWidth, tabPosition.contentWidth);
    }

    @Override
    public final int hashCode() {
        // left's hash times 31 is passed with width to MessageUtils.combine, and contentWidth's
        // hash is added to that result.
        return Float.hashCode(this.contentWidth) + MessageUtils.combine(this.width, Float.hashCode(this.left) * 31, 31);
    }

    @Override
    public final String toString() {
        float f = this.left;
        // right is not stored but computed as left plus width, so left 16 and width 90 give right
        // 106 before it is passed to Dp.c.
        return "TabPosition(left=" + ((Object) Dp.c(f)) + ", right=" + ((Object) Dp.c(f + this.width)) + ", width=" + ((Object) Dp.c(this.width)) + ", contentWidth=" + ((Object) Dp.c(this.contentWidth)) + ")";
    }
}
