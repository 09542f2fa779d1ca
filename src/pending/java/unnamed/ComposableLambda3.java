/*
 * One Function2 class stands for four composable calls, chosen by caseIndex. Constructors capture
 * up to three object arguments, a long and a changed int. invoke later receives the composer and
 * changed flags, casts the captured values back to the types its case needs, and forwards
 * everything to the chosen render function. Only the general constructor can select case 1 or the
 * default case.
 */
package unnamed;

import com.daltanor.audio.ui.components.list.ItemKt;
import com.daltanor.audio.ui.components.list.ItemWidget;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraKt;
import com.daltanor.audio.ui.product.layla.components.LaylaMediumVListRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda3 implements Function2 {

    /**
     * Selects the call in invoke: 0 the camera tracker icon row, 1 the icon button, 2 the medium
     * list row image, any other value the surface render.
     */
    public final int caseIndex;
    public final long bits;
    public final Object firstArg;
    public final int changed;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * caseIndex is taken from the caller as is; no range check is made here.
     */
    public ComposableLambda3(Object firstArg, long bits, Object secondArg, Function2 thirdArg, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.bits = bits;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
    }

    /**
     * Fixes caseIndex 0 and stores heroId in bits.
     */
    public ComposableLambda3(String str, int changed, LaunchScope scope, CameraTrackerInfo cameraTrackerInfo, long heroId) {
        this.caseIndex = 0;
        this.firstArg = str;
        this.changed = changed;
        this.secondArg = scope;
        this.thirdArg = cameraTrackerInfo;
        this.bits = heroId;
    }

    /**
     * Fixes caseIndex 2; firstArg holds str here, which invoke reads back as heroId.
     */
    public ComposableLambda3(long heroId, String str, int changed, Modifier2 modifier, String str2) {
        this.caseIndex = 2;
        this.bits = heroId;
        this.firstArg = str;
        this.changed = changed;
        this.secondArg = modifier;
        this.thirdArg = str2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int caseIndex = this.caseIndex;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (caseIndex) {
            case 0:
                String str = (String) firstArg;
                LaunchScope scope = (LaunchScope) secondArg;
                CameraTracker cameraTracker = (CameraTracker) thirdArg;
                // arg1 must be the composer and arg2 a non-null Integer, or the casts and unboxing
                // throw.
                ComposerContext $composer = (ComposerContext) arg1;
                int $changed = (Integer) arg2;
                return HeroCameraKt.cameraTrackerIconRow(str, this.changed, scope, cameraTracker, this.bits, $composer, $changed);
            case 1:
                ItemWidget itemWidget = (ItemWidget) firstArg;
                Modifier2 modifier = (Modifier2) secondArg;
                Function2 function = (Function2) thirdArg;
                ComposerContext $composer2 = (ComposerContext) arg1;
                int $changed2 = (Integer) arg2;
                return ItemKt.renderIconButton(itemWidget, this.bits, modifier, function, this.changed, $composer2, $changed2);
            case 2:
                String heroId = (String) firstArg;
                Modifier2 modifier2 = (Modifier2) secondArg;
                String str2 = (String) thirdArg;
                ComposerContext $composer3 = (ComposerContext) arg1;
                int $changed3 = (Integer) arg2;
                return LaylaMediumVListRowKt.MediumVListRowImage(this.bits, heroId, this.changed, modifier2, str2, $composer3, $changed3);
            // Reached for every caseIndex outside 0 to 2. arg2 is ignored: the changed flags are
            // rebuilt from this.changed with bit 1 set. Unit is returned, while cases 0 to 2
            // return whatever their callee returns.
            default:
                Function0 function0 = (Function0) firstArg;
                ItemState state = (ItemState) secondArg;
                ContentLambda content = (ContentLambda) thirdArg;
                ComposerContext $composer4 = (ComposerContext) arg1;
                int $changed4 = ChangedFlags.updateChanged(this.changed | 1);
                MathUtils2.renderSurface(function0, this.bits, state, content, $composer4, $changed4);
                return Unit.INSTANCE;
        }
    }
}
