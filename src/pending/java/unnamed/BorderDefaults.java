/*
 * Holds a shared default shape and two preset borders, and builds borders from arguments that a
 * bit mask can replace with defaults. When both size and brush come out unspecified, the builder
 * returns one of the preset instances.
 */
package unnamed;

public abstract class BorderDefaults {
    public static final RoundedShape defaultShape = new RoundedShape(new AnonymousFactory(11));

    /**
     * NaN marks an unspecified size; these two presets differ only in the visible flag.
     */
    public static final Border filledBorder = new Border(Float.NaN, Color3.Unspecified, true);
    public static final Border hiddenBorder = new Border(Float.NaN, Color3.Unspecified, false);

    // Each set bit in flags replaces the matching argument with its default.
    public static Border createBorder(final float borderSize, final int flags, final long brush, final boolean visible) {
        // Bit 1 forces visible to true, bit 2 forces the size to NaN and bit 4 forces the brush to
        // Unspecified; for example, flags 6 with visible false yields NaN and Unspecified and so
        // returns hiddenBorder.
        int visibleFlag = flags & 1;
        boolean resolvedVisible;
        if (visibleFlag != 0) {
            resolvedVisible = true;
        } else {
            resolvedVisible = visible;
        }

        float resolvedSize;
        if ((flags & 2) != 0 ) {
            resolvedSize = Float.NaN;
        } else {
            resolvedSize = borderSize;
        }

        long resolvedBrush;
        if ((flags & 4) != 0) {
            resolvedBrush = Color3.Unspecified;
        } else {
            resolvedBrush = brush;
        }

        // A plain == would never match the NaN default, so the size test goes through
        // DpMath.equalTo; any other size or brush gets a fresh Border.
        if (DpMath.equalTo(resolvedSize, Float.NaN) && Color3.isSameColor(resolvedBrush, Color3.Unspecified)) {
            return resolvedVisible ? filledBorder : hiddenBorder;
        }
        return new Border(resolvedSize, resolvedBrush, resolvedVisible);
    }
}
