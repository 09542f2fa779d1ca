/*
 * A Function1 placement block that positions three measured items in one row: an anchor, a popup
 * and an arrow. $userPadding serves as the row height used to centre each item, and
 * $contentCornerSize serves as the anchor's x. The popup's aligned x is pushed right when it falls
 * below minX, and pulled left when its right edge would run into the arrow's width at the end of
 * the row.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutPlacer implements Function1 {
    public final MeasuredItem $anchor;
    public final int $contentCornerSize;
    public final int $userPadding;
    public final MeasuredItem $popup;
    public final MeasuredItem $arrow;
    public final long $constraints;
    public final int $margin;
    public final LayoutSpec $density;

    public LayoutPlacer(MeasuredItem anchor, int contentCornerSize, int userPadding, MeasuredItem popup, MeasuredItem arrow,
            long constraints, int margin, LayoutSpec density, int extraFlags, int extraMask) {
        this.$anchor = anchor;
        this.$contentCornerSize = contentCornerSize;
        this.$userPadding = userPadding;
        this.$popup = popup;
        this.$arrow = arrow;
        this.$constraints = constraints;
        this.$margin = margin;
        this.$density = density;
    }

    // Places the anchor at the start, the popup aligned within the free space and the arrow at the end,
    // each centred vertically.
    @Override
    public final Object invoke(Object o) {
        PlacingScope scope = (PlacingScope) o;
        MeasuredItem anchor = this.$anchor;
        int anchorHeight = anchor.height;
        int totalHeight = this.$userPadding;
        // Integer division rounds down, so an anchor of height 24 in a row of 40 gets y 8.
        int anchorY = (totalHeight - anchorHeight) / 2;
        int start = this.$contentCornerSize;
        PlacingScope.place(start, anchor, anchorY, scope);
        int minX = Math.max(scope.alignedPosition(AlignmentKeys.primary), anchor.width);
        MeasuredItem arrow = this.$arrow;
        int arrowWidth = arrow.width;
        HorizontalAligner aligner = $density.horizontalAlignment;
        MeasuredItem popup = this.$popup;
        int popupWidth = popup.width;
        long constraints = this.$constraints;
        int popupX = aligner.align(popupWidth, ConstraintUtils.maxWidth(constraints), Direction.Ltr);
        int shift;
        // For example, with minX 40, aligned x 10 and start 8, shift is 30 and the popup x becomes
        // 48. The popup then clears minX plus the start offset.
        if (popupX < minX) {
            shift = minX - popupX;
            popupX += shift + start;
        } else if (popup.width + popupX > ConstraintUtils.maxWidth(constraints) - arrowWidth) {
            // For example, with max width 300, arrow width 24 and a popup of width 100 at x 190,
            // the right edge 290 passes 276. Shift is -14, so the popup x becomes 176.
            shift = ConstraintUtils.maxWidth(constraints) - arrowWidth - (popup.width + popupX);
            popupX += shift;
        }
        PlacingScope.place(popupX, popup, (totalHeight - popup.height) / 2, scope);
        // The arrow's right edge sits $margin short of the maximum width, so 300 - 24 - 8 gives x
        // 268.
        PlacingScope.place(ConstraintUtils.maxWidth(constraints) - arrow.width - $margin, arrow, (totalHeight - arrow.height) / 2, scope);
        return Unit.INSTANCE;
    }
}
