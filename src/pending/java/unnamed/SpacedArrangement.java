/*
 * Places children one after another with a fixed gap, clipping gaps and positions so no child
 * starts past the point where it would overrun the end. An optional adjuster then shifts every
 * child by an amount derived from the space left over. Iteration runs from the last child only
 * when reversed is set and the direction is Rtl; equals, hashCode and toString cover the spacing,
 * the reversed flag and the adjuster.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SpacedArrangement implements SpacingProvider, ArrangementStrategy {
    public final float spacing;
    public final boolean reversed;
    /**
     * Receives the unused space and the layout direction, and returns the offset added to every
     * position; null turns the shift off.
     */
    public final Function2 overflowAdjuster;
    public final float resolvedSpacing;

    public SpacedArrangement(float spacing, boolean reversed, SettingsBuilder overflowAdjuster) {
        this.spacing = spacing;
        this.reversed = reversed;
        this.overflowAdjuster = overflowAdjuster;
        this.resolvedSpacing = spacing;
    }

    @Override
    public final float getSpacing() {
        return resolvedSpacing;
    }

    @Override
    public final void arrange(DensityScope s, int totalSize, int[] sizes, LayoutDirection2 layoutDirection, int[] positions) {
        if (sizes.length == 0) {
            return;
        }
        // The gap is rounded to whole pixels once, before any child is placed.
        int spaceInPx = s.roundToPx(spacing);
        int occupied = 0;
        int lastSpacing = 0;
        boolean resp = reversed && layoutDirection == LayoutDirection2.Rtl;
        if (resp) {
            int index = sizes.length - 1;
            while (index > -1) {
                int childSize = sizes[index];
                // Each child starts where the last gap ended, but never later than totalSize minus
                // its size, and the gap after it shrinks to the room left. Sizes 30 and 30 in 50
                // with a 10 gap give positions 0 and 20, the second pulled back to end at the
                // edge.
                positions[index] = Math.min(occupied, totalSize - childSize);
                int emptyOnTheLeft = totalSize - positions[index] - childSize;
                lastSpacing = Math.min(spaceInPx, emptyOnTheLeft);
                occupied = positions[index] + childSize + lastSpacing;
                index--;
            }
        } else {
            for (int i = 0; i < sizes.length; i++) {
                int childSize = sizes[i];
                positions[i] = Math.min(occupied, totalSize - childSize);
                int emptyOnTheRight = totalSize - positions[i] - childSize;
                lastSpacing = Math.min(spaceInPx, emptyOnTheRight);
                occupied = positions[i] + childSize + lastSpacing;
            }
        }
        // The trailing gap is dropped from the used length: sizes 30 and 30 in 100 with a 10 gap
        // use 70, leaving 30 for the adjuster.
        int consumedSize = occupied - lastSpacing;
        if (overflowAdjuster != null && consumedSize < totalSize) {
            int overflowAdjustment = ((Number) overflowAdjuster
                            .invoke(Integer.valueOf(totalSize - consumedSize), layoutDirection))
                    .intValue();
            for (int i = 0; i < positions.length; i++) {
                positions[i] = positions[i] + overflowAdjustment;
            }
        }
    }

    @Override
    public final void arrangeLtr(DensityScope s, int totalSize, int[] sizes, int[] positions) {
        // Always passes Ltr, so the reversed order never applies through this entry point.
        arrange(s, totalSize, sizes, LayoutDirection2.Ltr, positions);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpacedArrangement)) {
            return false;
        }
        SpacedArrangement other = (SpacedArrangement) o;
        boolean areEqual =
                Dp.equalTo(spacing, other.spacing)
                        && reversed == other.reversed
                        && ObjectUtils.equals(overflowAdjuster, other.overflowAdjuster);
        return areEqual;
    }

    public final int hashCode() {
        float result = spacing;
        int base = ErrorReporter.combineHash(Float.hashCode(result) * 31, 31, reversed);
        int adjusterHash = overflowAdjuster == null ? 0 : overflowAdjuster.hashCode();
        return base + adjusterHash;
    }

    public final String toString() {
        // The name gets the Absolute prefix only when reversed is false.
        String baseName = reversed ? "" : "Absolute";
        float spacingValue = spacing;
        return baseName
                + "Arrangement#spacedAligned("
                + ((Object) Dp.format(spacingValue))
                + ", "
                + overflowAdjuster
                + ')';
    }
}
