/*
 * Limits a child's size with min and max width and height kept as floats, where NaN means unset.
 * toConstraints turns them into pixel constraints, and measure merges those with the incoming
 * ones. In relative mode the incoming constraints are fitted inside the modifier's. Otherwise each
 * bound the modifier sets wins, and each unset bound comes from the incoming constraints, clamped
 * to the modifier's. Intrinsic queries return the pinned size when a dimension is fixed; otherwise
 * they ask the child and clamp the answer.
 */
package unnamed;

public final class SizeConstraintsModifier extends ModifierNodeBase implements LayoutNodeModifier {
    /**
     * NaN in any of the four bounds means the modifier sets no limit for that bound.
     */
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    public boolean isRelative;

    @Override // unnamed.LayoutNodeModifier
    public final int minIntrinsicWidth(IntrinsicScopeRef scope, IntrinsicMeasurable measurable, int i) {
        long constraints = toConstraints(scope);
        if (ConstraintsOps.hasFixedWidth(constraints)) {
            return ConstraintsOps.maxWidth(constraints);
        }
        // In non-relative mode the available height is clamped to the modifier's height bounds
        // before the child is asked.
        if (!this.isRelative) {
            i = ConstraintsMath.constrainHeight(i, constraints);
        }
        return ConstraintsMath.constrainWidth(measurable.minIntrinsicWidth(i), constraints);
    }

    @Override // unnamed.LayoutNodeModifier
    public final int minIntrinsicHeight(IntrinsicScopeRef scope, IntrinsicMeasurable measurable, int i) {
        long constraints = toConstraints(scope);
        if (ConstraintsOps.hasFixedHeight(constraints)) {
            return ConstraintsOps.maxHeight(constraints);
        }
        if (!this.isRelative) {
            i = ConstraintsMath.constrainWidth(i, constraints);
        }
        return ConstraintsMath.constrainHeight(measurable.minIntrinsicHeight(i), constraints);
    }

    @Override // unnamed.LayoutNodeModifier
    public final MeasureOutcome measure_3p2s80s(MeasureScopeRef scope, MeasurableRef measurable, long j) {
        long constraints = toConstraints(scope);
        long a;
        if (this.isRelative) {
            a = ConstraintsMath.constrain(j, constraints);
        } else {
            int resolvedMinWidth;
            // A set minWidth overrides the incoming minimum. When unset, the incoming minimum is
            // used but capped at the modifier's max. Example: incoming 50..300 with maxWidth 40px
            // gives a minimum of 40, and the set maximum gives 40..40.
            if (!Float.isNaN(this.minWidth)) {
                resolvedMinWidth = ConstraintsOps.minWidth(constraints);
            } else {
                resolvedMinWidth = ConstraintsOps.minWidth(j);
                int upperWidth = ConstraintsOps.maxWidth(constraints);
                if (resolvedMinWidth > upperWidth) {
                    resolvedMinWidth = upperWidth;
                }
            }
            int resolvedMaxWidth;
            // An unset maxWidth takes the incoming maximum but is raised to the modifier's
            // minimum, so max is never below min.
            if (!Float.isNaN(this.maxWidth)) {
                resolvedMaxWidth = ConstraintsOps.maxWidth(constraints);
            } else {
                resolvedMaxWidth = ConstraintsOps.maxWidth(j);
                int lowerWidth = ConstraintsOps.minWidth(constraints);
                if (resolvedMaxWidth < lowerWidth) {
                    resolvedMaxWidth = lowerWidth;
                }
            }
            int resolvedMinHeight;
            if (!Float.isNaN(this.minHeight)) {
                resolvedMinHeight = ConstraintsOps.minHeight(constraints);
            } else {
                resolvedMinHeight = ConstraintsOps.minHeight(j);
                int upperHeight = ConstraintsOps.maxHeight(constraints);
                if (resolvedMinHeight > upperHeight) {
                    resolvedMinHeight = upperHeight;
                }
            }
            int resolvedMaxHeight;
            if (!Float.isNaN(this.maxHeight)) {
                resolvedMaxHeight = ConstraintsOps.maxHeight(constraints);
            } else {
                resolvedMaxHeight = ConstraintsOps.maxHeight(j);
                int lowerHeight = ConstraintsOps.minHeight(constraints);
                if (resolvedMaxHeight < lowerHeight) {
                    resolvedMaxHeight = lowerHeight;
                }
            }
            a = ConstraintsMath.create(resolvedMinWidth, resolvedMaxWidth, resolvedMinHeight, resolvedMaxHeight);
        }
        // The child is measured with the merged constraints, and the layout reports the child's
        // own size, placing it through a PlaceLambda.
        PlaceableRef placeable = measurable.measure(a);
        return scope.layout(placeable.width, placeable.height, EmptyAlignmentLines.INSTANCE, new PlaceLambda(8, placeable));
    }

    @Override // unnamed.LayoutNodeModifier
    public final int maxIntrinsicWidth(IntrinsicScopeRef scope, IntrinsicMeasurable measurable, int i) {
        long constraints = toConstraints(scope);
        if (ConstraintsOps.hasFixedWidth(constraints)) {
            return ConstraintsOps.maxWidth(constraints);
        }
        if (!this.isRelative) {
            i = ConstraintsMath.constrainHeight(i, constraints);
        }
        return ConstraintsMath.constrainWidth(measurable.maxIntrinsicWidth(i), constraints);
    }

    @Override // unnamed.LayoutNodeModifier
    public final int maxIntrinsicHeight(IntrinsicScopeRef scope, IntrinsicMeasurable measurable, int i) {
        long constraints = toConstraints(scope);
        if (ConstraintsOps.hasFixedHeight(constraints)) {
            return ConstraintsOps.maxHeight(constraints);
        }
        if (!this.isRelative) {
            i = ConstraintsMath.constrainWidth(i, constraints);
        }
        return ConstraintsMath.constrainHeight(measurable.maxIntrinsicHeight(i), constraints);
    }

    /**
     * Converts the float bounds to pixels. An unset max becomes Integer.MAX_VALUE, meaning
     * unbounded, and an unset min becomes 0. Negative results are raised to 0, and a min above its
     * max is lowered to the max. Example: if minWidth rounds to 100px and maxWidth to 60px, the
     * constraints get 60..60.
     */
    public final long toConstraints(MeasureScopeRef scope) {
        boolean naN = Float.isNaN(this.maxWidth);
        int minHeightPx = 0;
        int maxWidthPx;
        if (!naN) {
            maxWidthPx = scope.roundToPx(this.maxWidth);
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        } else {
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!Float.isNaN(this.maxHeight)) {
            maxHeightPx = scope.roundToPx(this.maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        } else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = scope.roundToPx(this.minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            // A minimum can reach MAX_VALUE only when the max is unbounded, and it is then reset
            // to 0 so there is no unbounded minimum.
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        if (!Float.isNaN(this.minHeight)) {
            int heightPx = scope.roundToPx(this.minHeight);
            if (heightPx < 0) {
                heightPx = 0;
            }
            if (heightPx > maxHeightPx) {
                heightPx = maxHeightPx;
            }
            // Applies the same rule for height: a MAX_VALUE minimum leaves minHeightPx at its
            // initial 0.
            if (heightPx != Integer.MAX_VALUE) {
                minHeightPx = heightPx;
            }
        }
        return ConstraintsMath.create(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }
}
