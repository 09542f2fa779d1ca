/*
 * Wraps one no-argument callback together with a numeric kind, and on invoke routes the callback
 * through the helper that the kind selects. Kinds 0 to 20 each have their own branch. Any other
 * value, negative or above 20, falls to the default close-action helper. Kinds 2 and 5 call the
 * callback directly and return TRUE; every other kind returns whatever its helper returns.
 */
package unnamed;

import com.daltanor.audio.ui.components.RoundRippleKt;
import com.daltanor.audio.ui.components.TextChipListKt;
import com.daltanor.audio.ui.components.ThemeButtonKt;
import com.daltanor.audio.ui.components.ThemeIconButtonKt;
import com.daltanor.audio.ui.components.dialog.ThemeDialogKt;
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseOptionKt;
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetKt;
import com.daltanor.audio.ui.product.scan.list.ScanListKt;
import com.daltanor.audio.ui.product.setting.SettingKt;
import com.daltanor.audio.ui.product.tutorial.TutorialScreenKt;
import com.daltanor.audio.ui.product.tutorial.component.TutorialImageGestureKt;
import com.daltanor.audio.ui.splash.SplashDialogKt;

import kotlin.jvm.functions.Function0;

public final class LambdaDispatcher2 implements Function0 {
    public final Function0 callback;
    /**
     * Fixed at construction and checked on every invoke. A value outside 0 to 20 raises no error
     * at construction; it simply selects the default branch.
     */
    public final int kind;

    public LambdaDispatcher2(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // determine kind of callback and invoke on that numeric case
        switch (this.kind) {
            // Example: kind 9 hands the callback to the filled-button click helper, while kind 25
            // reaches the default branch.
            case 0: {
                Function0 action = this.callback;
                return RoundRippleKt.invokeIfPresent(action);
            }
            case 1: {
               return ScanListKt.invokeCallback(this.callback);
            }
            case 2: {
                // The break leaves the switch so control reaches the shared return after it,
                // unlike the branches that return their helper's result.
                this.callback.invoke();
                break;
            }
            case 3: {
                return SettingKt.invokeForgetDeviceAction(this.callback);
            }
            case 4: {
                return SettingKt.invokeGestureDisabledAction(this.callback);
            }
            case 5: {
                this.callback.invoke();
                break;
            }
            case 6: {
               return SplashDialogKt.invokeRetryAction(this.callback);
            }
            case 7: {
                return TextChipListKt.clickItem(this.callback);
            }
            case 8: {
                return ThemeButtonKt.ThemeTextButtonClick(this.callback);
            }
            case 9: {
                return ThemeButtonKt.ThemeFilledButtonClick(this.callback);
            }
            case 10: {
               return ThemeButtonKt.ThemeOutlinedButtonClick(this.callback);
            }
            case 11: {
                return ThemeButtonKt.ThemeTonalButtonClick(this.callback);
            }
            case 12: {
               return ThemeDialogKt.invokeDismissAction(this.callback);
            }
            case 13: {
                return ThemeDialogKt.invokeConfirmAction(this.callback);
            }
            case 14: {
               return ThemeIconButtonKt.invokeFilledIconAction(this.callback);
            }
            case 15: {
                return ThemeIconButtonKt.invokeFilledTonalIconAction(this.callback);
            }
            case 16: {
                return ThemeIconButtonKt.invokeOutlinedIconAction(this.callback);
            }
            case 17: {
                return TutorialImageGestureKt.invokeRoundButtonAction(this.callback);
            }
            case 18: {
                return TutorialScreenKt.invokeCallback(this.callback);
            }
            case 19: {
               return V2EqCustomiseOptionKt.invokeResetAction(this.callback);
            }
            case 20: {
                return V2EqCustomiseWidgetKt.invokeSaveAction(this.callback);
            }
            default: {
               return V2EqCustomiseWidgetKt.invokeCloseAction(this.callback);
            }
        }
        // cases 2 and 5 run the callback and report true
        return Boolean.TRUE;
    }
}
