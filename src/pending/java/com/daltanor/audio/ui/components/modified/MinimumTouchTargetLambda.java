/*
 * Function object that places one measured item: invoke casts its argument to PlacementReceiver
 * and passes the stored offsets and item to MinimumTouchTargetModifier.placeItem.
 */
package com.daltanor.audio.ui.components.modified;

import kotlin.jvm.functions.Function1;

import unnamed.MeasuredItem;
import unnamed.PlacementReceiver;

public final class MinimumTouchTargetLambda implements Function1 {
    public final int horizontalOffset;
    public final MeasuredItem item;
    public final int verticalOffset;

    public MinimumTouchTargetLambda(int horizontalOffset, int verticalOffset, MeasuredItem item) {
        this.horizontalOffset = horizontalOffset;
        this.item = item;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        // placeItem takes the item between the two offsets, unlike the constructor's order, and a
        // non-PlacementReceiver argument throws ClassCastException.
        return MinimumTouchTargetModifier.placeItem(this.horizontalOffset, this.item, this.verticalOffset, (PlacementReceiver) obj);
    }
}
