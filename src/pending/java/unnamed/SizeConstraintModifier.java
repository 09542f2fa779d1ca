/*
 * Gives a layout child a minimum width and height, where either can be NaN to mean no minimum.
 * Intrinsic queries return the larger of the child's measurement and the rounded pixel minimum.
 * measure raises only a zero incoming minimum to that size, clamped to the incoming maximum, then
 * sizes itself to the measured child.
 */
package unnamed;

public final class SizeConstraintModifier extends ModifierNode implements IntrinsicSizeMeasurer {
    /**
     * Width and height are in the scope's units and are turned into pixels with roundToPx; NaN
     * disables the minimum.
     */
    public float width;
    public float height;

    @Override
    public final int minIntrinsicWidth(PixelScope scope, IntrinsicSource measurable, int i) {
        // For example, a measured 30 with a width that rounds to 48 px returns 48; with width NaN
        // the minimum is 0, so the measurement is returned as is.
        int measured = measurable.minIntrinsicWidth(i);
        int minSize;
        if (!Float.isNaN(width)) {
            minSize = scope.roundToPx(width);
        } else {
            minSize = 0;
        }
        if (measured < minSize) {
            return minSize;
        }
        return measured;
    }

    @Override
    public final int maxIntrinsicHeight(PixelScope scope, IntrinsicSource measurable, int i) {
        // Height uses the same max rule, for both the minimum and the maximum intrinsic query.
        int measured = measurable.maxIntrinsicHeight(i);
        int minSize;
        if (!Float.isNaN(height)) {
            minSize = scope.roundToPx(height);
        } else {
            minSize = 0;
        }
        if (measured < minSize) {
            return minSize;
        }
        return measured;
    }

    @Override
    public final int minIntrinsicHeight(PixelScope scope, IntrinsicSource measurable, int i) {
        int measured = measurable.minIntrinsicHeight(i);
        int minSize;
        if (!Float.isNaN(height)) {
            minSize = scope.roundToPx(height);
        } else {
            minSize = 0;
        }
        if (measured < minSize) {
            return minSize;
        }
        return measured;
    }

    @Override
    public final LayoutResult measure_3p2s80s(LayoutScope layoutScope, MeasurableChild measurable, long j) {
        int denominator;
        int i;
        // The fixed size only applies when the incoming minimum is zero; it is clamped to the maximum.
        if (!Float.isNaN(width) && ConstraintValues.getMinWidth(j) == 0) {
            denominator = layoutScope.roundToPx(width);
            int i2 = ConstraintValues.getMaxWidth(j);
            // Negative rounded sizes are raised to 0 before the upper clamp. For example, 48 px
            // against a maximum of 40 becomes 40.
            if (denominator < 0) {
                denominator = 0;
            }
            if (denominator > i2) {
                denominator = i2;
            }
        } else {
            // A nonzero incoming minimum is kept as is, so a parent's stricter minimum wins over
            // this size.
            denominator = ConstraintValues.getMinWidth(j);
        }
        // Maximums always pass through unchanged; only the minimums are adjusted.
        int i3 = ConstraintValues.getMaxWidth(j);
        if (!Float.isNaN(height) && ConstraintValues.getMinHeight(j) == 0) {
            i = layoutScope.roundToPx(height);
            int h = ConstraintValues.getMaxHeight(j);
            if (i < 0) {
                i = 0;
            }
            if (i > h) {
                i = h;
            }
        } else {
            i = ConstraintValues.getMinHeight(j);
        }
        // The modifier reports the child's own measured size, and the placement lambda captures
        // that measured child.
        MeasuredChild placeable = measurable.measure(ConstraintFactory.create(denominator, i3, i, ConstraintValues.getMaxHeight(j)));
        int i4 = placeable.width;
        int i5 = placeable.height;
        SingleCaptureLambda layout = new SingleCaptureLambda(15, placeable);
        return layoutScope.layout(i4, i5, EmptyAlignmentLines.INSTANCE, layout);
    }

    @Override
    public final int maxIntrinsicWidth(PixelScope scope, IntrinsicSource measurable, int i) {
        // Same as the other intrinsic queries: the larger of the child's width and the rounded
        // width, or just the child's width when width is NaN.
        int measured = measurable.maxIntrinsicWidth(i);
        int minSize;
        if (!Float.isNaN(width)) {
            minSize = scope.roundToPx(width);
        } else {
            minSize = 0;
        }
        if (measured < minSize) {
            return minSize;
        }
        return measured;
    }
}
