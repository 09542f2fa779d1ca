/*
 * Packs the arguments of a composable call into one two-argument callback so that call can be run
 * again later with the same inputs. The kind chosen at construction selects which UI function
 * runs; the two stored objects are cast back to that function's parameter types, and the two
 * stored ints are passed along. When invoked, the first argument is the composition context and
 * the second a number, which some branches forward as an int and others only cast and touch.
 */
package unnamed;

import com.daltanor.audio.ui.components.PermissionHandlerKt;
import com.daltanor.audio.ui.components.appbar.AppBarActionKt;
import com.daltanor.audio.ui.components.appbar.TopAppBarKt;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerSheetKt;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel;
import com.daltanor.audio.ui.product.remote.RemoteControl;
import com.daltanor.audio.ui.product.remote.components.RemotePropertySheetKt;
import com.daltanor.audio.ui.product.tutorial.component.TutorialGestureFooterKt;
import com.daltanor.common.core.platform.BaseViewModel;
import com.daltanor.common.utils.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDispatcher implements Function2 {

    /**
     * Chooses the branch in invoke; 9 and any unlisted value reach the default branch.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Role depends on kind: in branches 0, 1 and 4 this is a plain argument and secondInt becomes
     * the flags value; branch 3 reverses the two.
     */
    public final int firstInt;
    public final int secondInt;

    public ComposeLambdaDispatcher(Object obj, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.firstInt = i;
        this.secondInt = i2;
    }

    /**
     * Fills the same fields as the general constructor, but the parameter order differs, with the
     * callback third and the kind last.
     */
    public ComposeLambdaDispatcher(BaseViewModel model, int i, CallbackFunction callback, int i2, int i3) {
        this.kind = i3;
        this.firstArg = model;
        this.firstInt = i;
        this.secondArg = callback;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                AiMicOptionViewModel model = (AiMicOptionViewModel) this.firstArg;
                Function0 function0 = (Function0) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                ((Number) obj2).getClass();
                // The stored flags get their lowest bit set before ChangedFlags.update, so for
                // example 4 becomes 5 and 5 stays 5.
                AiMicOptionSection.content(model, this.firstInt, function0, cf, ChangedFlags.update(this.secondInt | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                AncOptionViewModel model = (AncOptionViewModel) this.firstArg;
                Function2 function2 = (Function2) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                ((Number) obj2).getClass();
                AncOptionSection.content(model, this.firstInt, function2, cf, ChangedFlags.update(this.secondInt | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Combinable th = (Combinable) this.firstArg;
                Function2 function2 = (Function2) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                // The cast to Integer and unboxing fail on a null or non-Integer argument; the
                // helper's result is returned as-is rather than Unit.
                int intValue = (Integer) obj2;
                // Both stored ints go to the helper unchanged, unlike branches 0, 1, 3 and 4,
                // which build the flags value themselves.
                return AppBarActionKt.appBarActionUpdate(th, function2, this.firstInt, this.secondInt, cf, intValue);
            }
            case 3: {
                Combinable th = (Combinable) this.firstArg;
                ComposableContent content = (ComposableContent) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                ((Number) obj2).getClass();
                // Roles are swapped here: firstInt gets the low bit and the update, while
                // secondInt is forwarded raw as the last argument.
                ContainerComposables.container(th, content, cf, ChangedFlags.update(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 4: {
                LightingOptionViewModel model = (LightingOptionViewModel) this.firstArg;
                Function0 function0 = (Function0) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                ((Number) obj2).getClass();
                LightingOptionSection.content(model, this.firstInt, function0, cf, ChangedFlags.update(this.secondInt | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                MicCustomEqualizerViewModel viewModel = (MicCustomEqualizerViewModel) this.firstArg;
                TextUtils textUtils = (TextUtils) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                int intValue = (Integer) obj2;
                return MicCustomEqualizerSheetKt.recomposeSheet(viewModel, textUtils, this.firstInt, this.secondInt, cf, intValue);
            }
            case 6: {
                Function2 function2 = (Function2) this.firstArg;
                Function2 function22 = (Function2) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                int intValue = (Integer) obj2;
                return PermissionHandlerKt.recomposeMicrophonePermissionHandler(function2, function22, this.firstInt, this.secondInt, cf, intValue);
            }
            case 7: {
                RemoteControl control = (RemoteControl) this.firstArg;
                Function1 function1 = (Function1) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                int intValue = (Integer) obj2;
                return RemotePropertySheetKt.updateRemotePropertySheet(control, function1, this.firstInt, this.secondInt, cf, intValue);
            }
            case 8: {
                // Both stored objects must be strings for kind 8, so such a dispatcher has to come
                // from the general constructor.
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                int intValue = (Integer) obj2;
                return TopAppBarKt.recomposeTitleBar(str, str2, this.firstInt, this.secondInt, cf, intValue);
            }
            // Kind 9 and every value without its own case end here, so an unknown kind is treated
            // as the tutorial gesture footer.
            default: {
                Combinable th2 = (Combinable) this.firstArg;
                Pair2 h4 = (Pair2) this.secondArg;
                ComposeContext cf = (ComposeContext) obj;
                int intValue = (Integer) obj2;
                return TutorialGestureFooterKt.invokeTutorialGestureFooter(th2, h4, this.firstInt, this.secondInt, cf, intValue);
            }
        }
    }
}
