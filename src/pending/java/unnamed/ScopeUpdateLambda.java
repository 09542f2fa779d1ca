/*
 * Holds captured arguments for recomposition. Invoked with a Composer and a boxed Int, it re-runs
 * one composable option chosen by kind. It passes the model, modifier, callback, changed,
 * changed1, the composer and the unboxed Int. Kinds 0 to 6 select audio mode, HS audio, input
 * source, the known-devices header, output source, quick connect and quick setting; any other kind
 * selects the roller role option.
 */
package unnamed;

import com.daltanor.audio.ui.product.common.feature.AudioModeOptionKt;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionKt;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionKt;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionKt;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionKt;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionKt;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionKt;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel;
import com.daltanor.audio.ui.product.landing.known.component.common.KnownDevicesHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScopeUpdateLambda implements Function2 {
    /**
     * changed and changed1 pass through unchanged as the two int arguments that follow the
     * callback.
     */
    public final int changed;
    public final int kind;
    public final int changed1;
    /**
     * The model's type depends on kind: the view model of the matching option for every kind
     * except 3, which takes a Combinable.
     */
    public final Object model;
    public final int modifier;
    /**
     * Declared as Callback3 but cast in invoke to Function1 for kind 3 and to Function0 for every
     * other kind, so the stored object must implement the matching one.
     */
    public final Callback3 callback;

    /**
     * appendable must be a non-null Integer, because every branch unboxes it.
     */
    @Override
    public final Object invoke(Object composable, Object appendable) {
        Object object;
        Object object2;
        int n = this.kind;
        object = this.callback;
        object2 = this.model;
        switch (n) {
            default: {
                // The default branch covers every kind not listed, not only 7.
                object2 = (RollerRoleOptionViewModel)object2;
                object = (Function0)object;
                int n2 = this.changed;
                int n3 = this.changed1;
                composable = (Composer)composable;
                int n4 = (Integer)appendable;
                return RollerRoleOptionKt.recomposeRollerRoleOption((RollerRoleOptionViewModel)object2, this.modifier, (Function0)object, n2, n3, (Composer)composable, n4);
            }
            // Kind 3 is the only branch with a Function1 callback and a Combinable model.
            case 3: {
                object2 = (Combinable)object2;
                object = (Function1)object;
                int n5 = this.changed;
                int n6 = this.changed1;
                composable = (Composer)composable;
                int n7 = (Integer)appendable;
                return KnownDevicesHeaderKt.recomposeListViewType((Combinable)object2, this.modifier, (Function1)object, n5, n6, (Composer)composable, n7);
            }
            case 6: {
                object2 = (QuickSettingOptionViewModel)object2;
                object = (Function0)object;
                int n8 = this.changed;
                int n9 = this.changed1;
                composable = (Composer)composable;
                int n10 = (Integer)appendable;
                return QuickSettingOptionKt.invokeQuickSettingOption((QuickSettingOptionViewModel)object2, this.modifier, (Function0)object, n8, n9, (Composer)composable, n10);
            }
            case 5: {
                object2 = (QuickConnectOptionViewModel)object2;
                object = (Function0)object;
                int n11 = this.changed;
                int n12 = this.changed1;
                composable = (Composer)composable;
                int n13 = (Integer)appendable;
                return QuickConnectOptionKt.QuickConnectOptionUpdate((QuickConnectOptionViewModel)object2, this.modifier, (Function0)object, n11, n12, (Composer)composable, n13);
            }
            case 4: {
                object2 = (OutputSourceOptionViewModel)object2;
                object = (Function0)object;
                int n14 = this.changed;
                int n15 = this.changed1;
                composable = (Composer)composable;
                int n16 = (Integer)appendable;
                return OutputSourceOptionKt.updateOutputSourceOption((OutputSourceOptionViewModel)object2, this.modifier, (Function0)object, n14, n15, (Composer)composable, n16);
            }
            case 1: {
                object2 = (HsAudioOptionViewModel)object2;
                object = (Function0)object;
                int n17 = this.changed;
                int n18 = this.changed1;
                composable = (Composer)composable;
                int n19 = (Integer)appendable;
                return HsAudioOptionKt.recompose((HsAudioOptionViewModel)object2, this.modifier, (Function0)object, n17, n18, (Composer)composable, n19);
            }
            case 2: {
                object2 = (InputSourceOptionViewModel)object2;
                object = (Function0)object;
                int n20 = this.changed;
                int n21 = this.changed1;
                composable = (Composer)composable;
                int n22 = (Integer)appendable;
                return InputSourceOptionKt.recomposeInputSourceOption((InputSourceOptionViewModel)object2, this.modifier, (Function0)object, n20, n21, (Composer)composable, n22);
            }
            case 0: {
                object2 = (AudioModeOptionViewModel)object2;
                object = (Function0)object;
                int n23 = this.changed;
                int n24 = this.changed1;
                composable = (Composer)composable;
                int n25 = (Integer)appendable;
                return AudioModeOptionKt.recomposeOption((AudioModeOptionViewModel)object2, this.modifier, (Function0)object, n23, n24, (Composer)composable, n25);
            }
        }
    }

    /**
     * kind comes last among the constructor arguments; model and callback must fit the casts made
     * for that kind.
     */
    public ScopeUpdateLambda(Object object, int n, Callback3 callback3, int n2, int n3, int n4) {
        this.kind = n4;
        this.model = object;
        this.modifier = n;
        this.callback = callback3;
        this.changed = n2;
        this.changed1 = n3;
    }
}
