/*
 * Two-argument Kotlin function that replays one of two composable calls with a captured visibility
 * flag, dismiss callback and flag values. Variant 0 calls SdkUtils.backHandler with adjusted
 * changed bits; every other variant delegates to SplashDialogKt.recomposeFullErrorDialog.
 */
package unnamed;

import com.daltanor.audio.ui.splash.SplashDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final int variant;
    public final boolean visible;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    public DialogLambda(boolean visible, Function0 onDismiss, int changed, int defaults, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        switch(this.variant) {
            case 0: {
                ComposerScope scope = (ComposerScope)composer;
                // As in the other replay lambdas, bit 0 is set before the update; the second
                // argument is ignored in this branch.
                int flags = ChangedFlags.update(this.changed | 1);
                SdkUtils.backHandler(this.visible, this.onDismiss, scope, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                // This branch passes the raw changed value and casts changedArg to Integer, so a
                // second argument of another type throws ClassCastException.
                return SplashDialogKt.recomposeFullErrorDialog(this.visible, this.onDismiss, this.changed, this.defaults, ((ComposerScope)composer), ((Integer)changedArg));
            }
        }
    }
}
