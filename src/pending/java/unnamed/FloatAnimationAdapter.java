/*
 * Turns a float delta into the amount actually consumed, choosing the behaviour by variant.
 * Variant 0 drives an anchored scroll host, 1 drives a fling through scroll logic, and any other
 * value drives a bottom sheet's anchored state. Each branch casts state and target to the types it
 * needs.
 */
package unnamed;

public final class FloatAnimationAdapter implements SessionScope {
    public final int variant;
    public final Object state;
    public final Object target;

    public FloatAnimationAdapter(int variant, Object state, Object target) {
        this.variant = variant;
        this.state = state;
        this.target = target;
    }

    @Override // unnamed.SessionScope
    public final float computeFloat(float f) {
        int variant = this.variant;
        float fallback = 0.0f;
        Object target = this.target;
        Object state = this.state;
        switch (variant) {
            case 0: {
                AnchoredScrollHost host = (AnchoredScrollHost) state;
                float newOffset = host.anchoredState.newOffsetForDelta(f);
                float consumed = newOffset - ((AnimatedFloat) host.anchoredState.offset).getFloatValue();
                AnchoredDragTracker.updateOffset((AnchoredDragTracker) target, newOffset);
                return consumed;
            }
            case 1: {
                ScrollLogic logic = (ScrollLogic) state;
                // A nonzero delta while shouldContinueFling reports false ends the fling with an
                // exception; zero deltas pass through.
                if (Math.abs(f) != 0.0f && !(Boolean) logic.shouldContinueFling.invoke()) {
                    throw new AnimationCancelledException("The fling animation was cancelled", 0);
                }
                ValueHolder6 holder = (ValueHolder6) target;
                long offset = logic.reverseOffset(logic.toOffset(f));
                ScrollLogic holderLogic = holder.logic;
                // Sets the scroll source to 2 before dispatching. Overscroll takes the offset only
                // when it exists and the state can scroll in at least one direction.
                holderLogic.scrollSource = 2;
                OverscrollHandler overscroll = holderLogic.overscrollEffect;
                return logic.reverseDelta(logic.toSingleAxis(overscroll != null && (holderLogic.scrollState.canScrollForward() || holderLogic.scrollState.canScrollBackward()) ? overscroll.applyToScroll(offset, holderLogic.scrollSource, holderLogic.performScroll) : holderLogic.dispatchScroll(holderLogic.scrollScope, offset, 2)));
            }
            default: {
                AnchoredState anchoredState = ((BottomSheetModel) state).anchoredState;
                // Example: offset 100, delta 50 and anchors from 0 to 120 give clamped 120 and
                // consumed 20; a NaN offset counts as 0 for clamping.
                float clamped = MathUtils2.coerceIn((!Float.isNaN(((AnimatedFloat) anchoredState.offset).getFloatValue()) ? ((AnimatedFloat) anchoredState.offset).getFloatValue() : fallback) + f, anchoredState.anchors().minPosition(), anchoredState.anchors().maxPosition());
                float consumed = clamped - ((AnimatedFloat) anchoredState.offset).getFloatValue();
                AnchoredDragTracker.updateOffset((AnchoredDragTracker) target, clamped);
                return consumed;
            }
        }
    }
}
