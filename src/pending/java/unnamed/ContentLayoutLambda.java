/*
 * Captures every argument of a scaffold layout call so it can be replayed with a composer. invoke
 * only null-checks its Integer argument, ORs 1 into the stored changed flags and passes the result
 * through ChangedFlags.update. It then forwards all captured values, the composer and those
 * updated flags to SdkUtils.layoutScaffold.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLayoutLambda implements Function2 {
    public final Combinable owner;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 center;
    public final Function2 bottom;
    public final int flags;
    public final long startColor;
    public final long endColor;
    public final ShapeSpec shape;
    public final ComposableBlock border;
    public final int changed;
    public final int defaultFlags;

    public ContentLayoutLambda(Combinable owner, Function2 leading, Function2 trailing, Function2 center, Function2 bottom, int flags, long startColor, long endColor, ShapeSpec shape, ComposableBlock border, int changed, int defaultFlags) {
        this.owner = owner;
        this.leading = leading;
        this.trailing = trailing;
        this.center = center;
        this.bottom = bottom;
        this.flags = flags;
        this.startColor = startColor;
        this.endColor = endColor;
        this.shape = shape;
        this.border = border;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Bit 0 is always set before update; for example, changed 6 becomes 7.
        int updatedChanged = ChangedFlags.update(this.changed | 1);
        SdkUtils.layoutScaffold(this.owner, this.leading, this.trailing, this.center, this.bottom, this.flags, this.startColor, this.endColor, this.shape, this.border, (ComposerHandle) obj, updatedChanged, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
