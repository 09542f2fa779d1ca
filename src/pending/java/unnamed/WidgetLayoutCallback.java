/*
 * A placement callback whose kind selects how a single measured item is placed in the given
 * placement context. Kinds 0 to 15 other than 6 place the item with zero offsets, using either
 * place or placeRelative. Kind 6 computes a mirrored position itself. Kind 16 hands layout to the
 * customise widget, and every other value hands it to the slider layout.
 */
package unnamed;

import com.daltanor.audio.ui.components.VSliderKt;
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WidgetLayoutCallback implements Function1 {

    public final int kind;
    public final PlaceableItem target;

    public WidgetLayoutCallback(int kind, PlaceableItem target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object placeable) {
        Object argument = placeable;
        int selected = this.kind;
        PlaceableItem item = this.target;
        // The argument must be a PlacementContext; any other type throws a ClassCastException.
        PlacementContext scope = (PlacementContext)argument;
        switch (selected) {
            case 0:
                PlacementContext.placeRelative(0, item, 0, scope);
                return Unit.INSTANCE;
            case 1:
                PlacementContext.placeRelative(0, item, 0, scope);
                return Unit.INSTANCE;
            case 2:
                PlacementContext.place(0, item, 0, scope);
                return Unit.INSTANCE;
            case 3:
                PlacementContext.place(0, item, 0, scope);
                return Unit.INSTANCE;
            case 4:
                PlacementContext.place(0, item, 0, scope);
                return Unit.INSTANCE;
            case 5:
                PlacementContext.placeRelative(0, item, 0, scope);
                return Unit.INSTANCE;
            case 6:
                LayoutDirection2 direction = scope.getLayoutDirection();
                long offset;
                // Left-to-right layout, or a parent width of 0, keeps the item at x 0. Otherwise x
                // becomes the parent width minus the item width, so the item sits against the
                // right edge.
                if (direction == LayoutDirection2.Ltr || scope.getParentWidth() == 0) {
                    offset = 0L;
                } else {
                    // x is stored in the upper 32 bits of the packed offset. For example, a parent
                    // of width 300 and an item of width 100 give x 200, stored as 200 shifted left
                    // by 32.
                    offset = (long)(scope.getParentWidth() - item.width) << 32;
                }

                // Marks the item as placed before placeAt, which then receives the computed offset
                // added to the item's own offset.
                PlacementContext.markPlaced(item, scope);
                item.placeAt(LongValue.add(offset, item.offset), 0.0F, null);
                return Unit.INSTANCE;
            case 7:
                PlacementContext.place(0, item, 0, scope);
                return Unit.INSTANCE;
            case 8:
                PlacementContext.placeRelative(0, item, 0, scope);
                return Unit.INSTANCE;
            case 9:
                PlacementContext.place(0, item, 0, scope);
                return Unit.INSTANCE;
            case 10:
                PlacementContext.place(0, item, 0, scope);
                return Unit.INSTANCE;
            case 11:
                PlacementContext.place(0, item, 0, scope);
                return Unit.INSTANCE;
            case 12:
                PlacementContext.placeRelative(0, item, 0, scope);
                return Unit.INSTANCE;
            case 13:
                PlacementContext.place(0, item, 0, scope);
                return Unit.INSTANCE;
            case 14:
                PlacementContext.place(0, item, 0, scope);
                return Unit.INSTANCE;
            case 15:
                PlacementContext.placeRelative(0, item, 0, scope);
                return Unit.INSTANCE;
            case 16:
                return V2EqCustomiseWidgetKt.layoutCustomiseWidget(item, scope);
            default:
                return VSliderKt.layoutSlider(item, scope);
        }
    }

}
