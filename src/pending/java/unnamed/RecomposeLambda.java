/*
 * Two-argument function that calls TimeRangeContent.show again with the captured times, animation
 * flag and modifier on the composer it receives.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final long startTime;
    public final long endTime;
    public final boolean animated;
    public final ModifierSpec modifier;
    public final int flags;

    public RecomposeLambda(long startTime, long endTime, boolean animated, ModifierSpec modifier, int flags) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.animated = animated;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer1, Object changedFlags) {
        ComposerApi composer = (ComposerApi) composer1;
        ((Integer) changedFlags).getClass();
        // ORs bit 0 into the captured flags before updating them, so flags 6 become 7; the
        // incoming changed value is only null-checked and is otherwise ignored.
        int changedFlags2 = ChangedFlags.updateChangedFlags(this.flags | 1);
        TimeRangeContent.show(this.startTime, this.endTime, this.animated, this.modifier, composer, changedFlags2);
        return Unit.INSTANCE;
    }


}
