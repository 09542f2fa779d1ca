/*
 * Compose-style two-argument function that receives a Composer and an Integer and, depending on
 * variant, renders one of two bottom-sheet pieces. It passes the stored duration, content lambda
 * and dismissible flag to each. Variant 0 calls FormDataPartFactory.render and returns Unit. Any
 * other variant returns what ModalBottomSheetLayoutKt.renderScrim returns.
 */
package unnamed;

import com.daltanor.audio.ui.components.modified.ModalBottomSheetLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentFunction implements Function2 {
    public final int variant;
    public final Function0 content;
    public final int changed;
    public final long durationMillis;
    public final boolean dismissible;

    public BottomSheetContentFunction(long j, Function0 function0, boolean z, int i, int i2) {
        this.variant = i2;
        this.durationMillis = j;
        this.content = function0;
        this.dismissible = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The low bit of changed is forced on before the flags are updated, so a changed
                // value of 6 goes in as 7; the Integer argument is unboxed but not used here.
                int flags = RecomposeFlags.updateChangedFlags(this.changed | 1);
                FormDataPartFactory.render(this.durationMillis, this.content, this.dismissible, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Unlike variant 0, this branch passes changed unmodified and also passes the
                // caller's Integer.
                return ModalBottomSheetLayoutKt.renderScrim(this.durationMillis, this.content, this.dismissible, this.changed, composer2, intValue);
        }
    }
}
