/*
 * Per-frame fling callback that scrolls a controller toward the item in pointer. Unless the target
 * is already reached, it caps the fling offset at threshold, scrolls by the change since the last
 * frame and cancels the fling when the scroll falls short or the offset passes edge. An overshoot
 * then snaps to the target and clears flagRef; reaching it throws OverscrollException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollFlingUpdate implements Function1 {
    public final BooleanCell flagRef;
    public final IntCell velocityRef;
    public final MutableHolder targetRef;
    public final ScrollController scrollState;
    public final int pointer;
    public final float threshold;
    public final FloatCell offsetRef;
    public final boolean reverse;
    public final float edge;
    public final int minDistance;

    public ScrollFlingUpdate(ScrollController scrollController, int i, float f, FloatCell floatCell, BooleanCell booleanCell, boolean z, float f2, IntCell intCell, int i2, MutableHolder mutableHolder) {
        this.scrollState = scrollController;
        this.pointer = i;
        this.threshold = f;
        this.offsetRef = floatCell;
        this.flagRef = booleanCell;
        this.reverse = z;
        this.edge = f2;
        this.velocityRef = intCell;
        this.minDistance = i2;
        this.targetRef = mutableHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float floatValue;
        FlingScope flingScope = (FlingScope) obj;
        ScrollController scrollState = this.scrollState;
        int i = this.pointer;
        boolean reached = ScrollTargets.isReached(scrollState, i);
        BooleanCell booleanCell = this.flagRef;
        boolean reverse = this.reverse;
        if (!reached) {
            float f = this.threshold;
            if (f > 0.0f) {
                float floatValue2 = ((Number) flingScope.offset.getValue()).floatValue();
                // A positive threshold caps the offset from above, e.g. threshold 100 and offset
                // 140 give 100; a non-positive threshold caps it from below.
                float f2 = floatValue2 > f ? f : floatValue2;
                floatValue = f2;
            } else {
                float floatValue3 = ((Number) flingScope.offset.getValue()).floatValue();
                float f3 = floatValue3 < f ? f : floatValue3;
                floatValue = f3;
            }
            FloatCell floatCell = this.offsetRef;
            // Only the change since the last frame is scrolled: offsetRef holds what was applied
            // so far, e.g. 60 applied and offset 75 gives 15.
            float f4 = floatValue - floatCell.value;
            float consume = scrollState.consume(f4);
            if (!ScrollTargets.isReached(scrollState, i) && !ScrollTargets.isOvershot(reverse, scrollState, i)) {
                // Consuming less than requested means the scroll hit a bound, so the fling stops
                // and flagRef is cleared.
                if (f4 != consume) {
                    flingScope.cancel();
                    booleanCell.value = false;
                    return Unit.INSTANCE;
                }
                floatCell.value += f4;
                float f5 = this.edge;
                if (reverse) {
                    if (((Number) flingScope.offset.getValue()).floatValue() > f5) {
                        flingScope.cancel();
                    }
                } else if (((Number) flingScope.offset.getValue()).floatValue() < (-f5)) {
                    flingScope.cancel();
                }
                // Once velocityRef is at least 2, the controller jumps to minDistance items from
                // the target if more than that lies before the bound; e.g. reverse, target 50,
                // lower bound 10, minDistance 20 jumps to 30.
                int i1 = this.velocityRef.value;
                int i2 = this.minDistance;
                if (reverse) {
                    if (i1 >= 2 && i - scrollState.getLowerBound() > i2) {
                        scrollState.scrollTo(i - i2);
                    }
                } else if (i1 >= 2 && scrollState.getUpperBound() - i > i2) {
                    scrollState.scrollTo(i2 + i);
                }
            }
        }
        // Checked after scrolling, and also when the target was already reached on entry.
        if (ScrollTargets.isOvershot(reverse, scrollState, i)) {
            scrollState.scrollTo(i);
            booleanCell.value = false;
            flingScope.cancel();
            return Unit.INSTANCE;
        }
        if (ScrollTargets.isReached(scrollState, i)) {
            // Carries the index found for pointer and the direction held in targetRef.
            throw new OverscrollException(scrollState.findIndex(i), (ScrollDirection) this.targetRef.value);
        }
        return Unit.INSTANCE;
    }
}
