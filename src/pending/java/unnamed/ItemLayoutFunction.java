/*
 * Places one line of measured items, from startIndex up to but not including endIndex, in the
 * given placement scope. Each item's main-axis position is read from mainAxisPositions, indexed
 * relative to startIndex. Its cross-axis position is its alignment within crossAxisLayoutSize,
 * shifted by the line's cross offset.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemLayoutFunction implements Function1 {
   public final int[] crossOffsets;
   public final int lineIndex;
   public final int startIndex;
   public final int endIndex;
   public final MeasuredItem[] items;
   public final LayoutMeasurePolicy policy;
   public final int crossAxisLayoutSize;
   public final Direction layoutDirection;
   public final int[] mainAxisPositions;

   public ItemLayoutFunction(int[] crossOffsets, int lineIndex, int startIndex, int endIndex, MeasuredItem[] items, LayoutMeasurePolicy policy, int crossAxisLayoutSize, Direction layoutDirection, int[] mainAxisPositions) {
      this.crossOffsets = crossOffsets;
      this.lineIndex = lineIndex;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.items = items;
      this.policy = policy;
      this.crossAxisLayoutSize = crossAxisLayoutSize;
      this.layoutDirection = layoutDirection;
      this.mainAxisPositions = mainAxisPositions;
   }

   public final Object invoke(Object scopeObject) {
      PlacementContext scope = (PlacementContext)scopeObject;
      int[] offsets = this.crossOffsets;
      int offset;
      // With no crossOffsets array every line sits at cross offset 0; otherwise lineIndex selects
      // this line's offset.
      if (offsets != null) {
         offset = offsets[this.lineIndex];
      } else {
         offset = 0;
      }

      int index = this.startIndex;
      int start = index;

      while(index < this.endIndex) {
         MeasuredItem item = this.items[index];
         item.getClass();
         Object parentData = item.parentData();
         ItemParentData data;
         if (parentData instanceof ItemParentData) {
            data = (ItemParentData)parentData;
         } else {
            data = null;
         }

         CrossAlignment itemAlignment;
         if (data != null) {
            itemAlignment = data.crossAlignment;
         } else {
            itemAlignment = null;
         }

         CrossAlignment alignment = itemAlignment;
         // An item whose parent data is not ItemParentData, or has no alignment, falls back to the
         // policy's default cross alignment.
         if (itemAlignment == null) {
            alignment = this.policy.defaultCrossAlignment;
         }

         int itemSize = item.crossAxisSize();
         // The alignment works within crossAxisLayoutSize for this item's cross size and layout
         // direction, and the line offset is added afterwards.
         int crossPosition = alignment.align(this.crossAxisLayoutSize, itemSize, this.layoutDirection) + offset;
         // Positions are indexed relative to the line start, so mainAxisPositions needs at least
         // endIndex - startIndex entries. For example, with startIndex 3 the item at index 5 reads
         // entry 2.
         int mainPosition = this.mainAxisPositions[index - start];
         PlacementContext.placeItem(mainPosition, item, crossPosition, scope);
         ++index;
      }

      return Unit.INSTANCE;
   }
}
