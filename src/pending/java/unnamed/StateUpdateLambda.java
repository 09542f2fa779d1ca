/*
 * Captures the arguments of one composable call and replays them each time it is invoked with a
 * composer. The tonal elevation argument is not stored, and null is passed in that slot when
 * replaying.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateUpdateLambda implements Function2 {
    public final dd1 content;
    public final int flags;
    public final boolean enabled;
    public final ShapeValue shape;
    public final float elevation;
    public final long minWidth;
    public final long minHeight;
    public final long maxWidth;
    public final dd1 modifier;
    public final Combinable style;

    public StateUpdateLambda(dd1 modifier, Combinable colors, TonalElevation tonalElevation, boolean z, ShapeValue shape, float shadowElevation, long j, long j2, long j3, dd1 content, int i) {
        this.modifier = modifier;
        this.style = colors;
        this.enabled = z;
        this.shape = shape;
        this.elevation = shadowElevation;
        this.minWidth = j;
        this.minHeight = j2;
        this.maxWidth = j3;
        this.content = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        cf1 composer = (cf1) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the stored flags before they pass through
        // ChangedFlags.updateFlags, so each replay reuses the same captured flags.
        int i = ChangedFlags.updateFlags(this.flags | 1);
        FormDataPartFactory.invokeComposable(this.modifier, this.style, null, this.enabled, this.shape, this.elevation, this.minWidth, this.minHeight, this.maxWidth, this.content, composer, i);
        return Unit.INSTANCE;
    }
}
