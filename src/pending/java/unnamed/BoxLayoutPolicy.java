/*
 * Measure policy for a vertical stack: height is the main axis and width the cross axis. Measuring
 * and placing are handed to LinearLayoutMeasurer, which calls back into createConstraints,
 * widthOf/heightOf, arrange and measureChildren; the intrinsic methods work out the same stack
 * without placing anything. The arrangement's spacing is rounded to pixels once per call and added
 * between each pair of adjacent children. Children whose weight is above zero share the space left
 * after zero-weight children, which keep their own size; negative weights are ignored.
 */
package unnamed;

import java.util.List;

public final class BoxLayoutPolicy
        implements LinearArrangementPolicy,
        LayoutMeasurePolicy {
    /**
     * Gives the gap between children and positions them along the main axis in arrange.
     */
    public final SpacingArrangement verticalArrangement;
    /**
     * Takes part in equals, hashCode and toString; the placement lambda in measureChildren
     * receives the whole policy.
     */
    public final IntAccumulator horizontalAlignment;

    public BoxLayoutPolicy(SpacingArrangement verticalArrangement, IntAccumulator horizontalAlignment) {
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
    }

    @Override
    public final void arrange(int totalSize, int[] sizes, int[] positions, LayoutMeasureScope scope) {
        // The arrangement takes the scope first, then fills positions from sizes within totalSize.
        this.verticalArrangement.arrange(scope, totalSize, sizes, positions);
    }

    @Override
    public final int widthOf(PlaceableItem placeable) {
        return placeable.width;
    }

    @Override
    public final int heightOf(PlaceableItem placeable) {
        return placeable.height;
    }

    @Override
    public final long createConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing) {
        if (!isPrioritizing) {
            return ConstraintFactory.create(0, crossAxisMax, mainAxisMin, mainAxisMax);
        }
        return ConstraintFitting.fitPrioritizing(0, crossAxisMax, mainAxisMin, mainAxisMax);
    }

    @Override
    public final j95Result measureChildren(PlaceableItem[] placeables, LayoutMeasureScope scope, int[] mainAxisPositions, int mainAxisLayoutSize, int crossAxisLayoutSize, int[] crossAxisOffsets, int startIndex, int endIndex, int beforeCrossAxisAlignmentLine) {
        NavigateUpLambda navigateUpLambda = new NavigateUpLambda(placeables, this, crossAxisLayoutSize, scope, mainAxisPositions);
        return scope.layout(crossAxisLayoutSize, mainAxisLayoutSize, EmptyMaps.EMPTY, navigateUpLambda);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BoxLayoutPolicy)) {
            return false;
        }
        BoxLayoutPolicy other = (BoxLayoutPolicy) object;
        if (!Equality.areEqual(this.verticalArrangement, other.verticalArrangement)) {
            return false;
        }
        if (!Equality.areEqual(this.horizontalAlignment, other.horizontalAlignment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields equals compares, so equal policies hash alike.
        return this.horizontalAlignment.hashCode() + this.verticalArrangement.hashCode() * 31;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        int spacing = scope.roundToPx(this.verticalArrangement.getSpacing());
        // An empty list returns 0 before the (size − 1) spacing term could go negative.
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        int maxWeightUnit = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicChild child = (IntrinsicChild) measurables.get(index);
            float weight = UiUtils.weight(UiUtils.parentData(child));
            int childSize = child.maxHeight(width);
            if (weight == 0.0F) {
                fixedSpace += childSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                maxWeightUnit = Math.max(maxWeightUnit, Math.round(childSize / weight));
            }
        }
        int contentSize = Math.round(maxWeightUnit * totalWeight) + fixedSpace;
        return (measurables.size() - 1) * spacing + contentSize;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        int spacing = scope.roundToPx(this.verticalArrangement.getSpacing());
        if (measurables.isEmpty()) {
            return 0;
        }
        // Capped so the reserved spacing never exceeds the height limit.
        int usedSpace = Math.min((measurables.size() - 1) * spacing, height);
        int size = measurables.size();
        int crossSize = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicChild child = (IntrinsicChild) measurables.get(index);
            float weight = UiUtils.weight(UiUtils.parentData(child));
            if (weight == 0.0F) {
                // Integer.MAX_VALUE stands for unbounded and is kept as is so it stays unbounded.
                int remaining = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - usedSpace;
                int childMainSize = Math.min(child.maxHeight(Integer.MAX_VALUE), remaining);
                usedSpace += childMainSize;
                crossSize = Math.max(crossSize, child.maxWidth(childMainSize));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnitSpace;
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (height == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            // Clamped at zero, so weighted children are measured at height 0 once fixed children
            // have used up the limit.
            weightUnitSpace = Math.round(Math.max(height - usedSpace, 0) / totalWeight);
        }
        int count = measurables.size();
        // A second pass is needed because the weight unit is known only after every fixed child
        // has been counted; an unbounded unit is passed through rather than multiplied.
        for (int index = 0; index < count; index++) {
            IntrinsicChild child = (IntrinsicChild) measurables.get(index);
            float weight = UiUtils.weight(UiUtils.parentData(child));
            if (weight > 0.0F) {
                crossSize = Math.max(crossSize, child.maxWidth(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return crossSize;
    }

    @Override
    public final j95Result measure_3p2s80s(LayoutMeasureScope scope, List list, long l) {
        return LinearLayoutMeasurer.measure(this, ConstraintValues.minHeight(l), ConstraintValues.minWidth(l), ConstraintValues.maxHeight(l), ConstraintValues.maxWidth(l), scope.roundToPx(this.verticalArrangement.getSpacing()), scope, list, new PlaceableItem[list.size()], 0,
                list.size(), null, 0);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        int spacing = scope.roundToPx(this.verticalArrangement.getSpacing());
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        int maxWeightUnit = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicChild child = (IntrinsicChild) measurables.get(index);
            float weight = UiUtils.weight(UiUtils.parentData(child));
            int childSize = child.minHeight(width);
            if (weight == 0.0F) {
                fixedSpace += childSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                maxWeightUnit = Math.max(maxWeightUnit, Math.round(childSize / weight));
            }
        }
        int contentSize = Math.round(maxWeightUnit * totalWeight) + fixedSpace;
        return (measurables.size() - 1) * spacing + contentSize;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        int spacing = scope.roundToPx(this.verticalArrangement.getSpacing());
        if (measurables.isEmpty()) {
            return 0;
        }
        int usedSpace = Math.min((measurables.size() - 1) * spacing, height);
        int size = measurables.size();
        int crossSize = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicChild child = (IntrinsicChild) measurables.get(index);
            float weight = UiUtils.weight(UiUtils.parentData(child));
            if (weight == 0.0F) {
                int remaining = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - usedSpace;
                int childMainSize = Math.min(child.maxHeight(Integer.MAX_VALUE), remaining);
                usedSpace += childMainSize;
                crossSize = Math.max(crossSize, child.minWidth(childMainSize));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnitSpace;
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (height == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            weightUnitSpace = Math.round(Math.max(height - usedSpace, 0) / totalWeight);
        }
        int count = measurables.size();
        for (int index = 0; index < count; index++) {
            IntrinsicChild child = (IntrinsicChild) measurables.get(index);
            float weight = UiUtils.weight(UiUtils.parentData(child));
            if (weight > 0.0F) {
                crossSize = Math.max(crossSize, child.minWidth(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return crossSize;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ColumnMeasurePolicy(verticalArrangement=");
        stringBuilder.append(this.verticalArrangement);
        stringBuilder.append(", horizontalAlignment=");
        stringBuilder.append(this.horizontalAlignment);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
