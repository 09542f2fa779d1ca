/*
 * Callback that places a stored item into the PlacementArea it receives, choosing how by a
 * direction code fixed at construction.
 */
package unnamed;

import com.daltanor.audio.ui.product.dashboard.components.common.feature.BatteryIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DirectionalOffsetFunction implements Function1 {
    public final int direction;
    public final PlacedItem state;
    public final int offset;

    /**
     * This constructor fixes direction 2, which takes the default branch.
     */
    public DirectionalOffsetFunction(int offset, PlacedItem item) {
        this.direction = 2;
        this.offset = offset;
        this.state = item;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int direction = this.direction;
        PlacedItem item = this.state;
        int offset = this.offset;
        PlacementArea area = (PlacementArea) obj;
        // Direction 0 passes the negated offset as the first position argument and 0 as the
        // second; direction 1 does the reverse. Code 2 and any other code delegate to
        // BatteryIndicatorKt.placeBadge, whose result is returned in place of Unit.
        switch (direction) {
            case 0:
                PlacementArea.placeAt(-offset, item, 0, area);
                return Unit.INSTANCE;
            case 1:
                PlacementArea.placeAt(0, item, -offset, area);
                return Unit.INSTANCE;
            default:
                return BatteryIndicatorKt.placeBadge(offset, item, area);
        }
    }

    public DirectionalOffsetFunction(int offset, int direction, PlacedItem item) {
        this.direction = direction;
        this.state = item;
        this.offset = offset;
    }
}
