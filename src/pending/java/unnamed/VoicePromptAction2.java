/*
 * A no-argument action bound to one voice prompt view model, where mode picks the screen handler
 * to run. The handlers are back press, top-bar back, warning confirm, warning dismiss and
 * battery-low dismiss.
 */
package unnamed;

import com.daltanor.audio.ui.product.voiceprompt.VoicePromptScreenKt;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel;

import kotlin.jvm.functions.Function0;

public final class VoicePromptAction2 implements Function0 {
    public final int mode;
    public final VoicePromptViewModel viewModel;

    public VoicePromptAction2(VoicePromptViewModel voicePromptViewModel, int mode) {
        this.mode = mode;
        this.viewModel = voicePromptViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return VoicePromptScreenKt.onBackPressed(this.viewModel);
            case 1:
                return VoicePromptScreenKt.onTopBarBackClicked(this.viewModel);
            case 2:
                return VoicePromptScreenKt.onWarningDialogConfirmed(this.viewModel);
            case 3:
                return VoicePromptScreenKt.onWarningDialogDismissed(this.viewModel);
            // Any mode outside 0–3 runs the battery-low dismiss handler, so an out-of-range mode
            // falls through here.
            default:
                return VoicePromptScreenKt.onBatteryLowDialogDismissed(this.viewModel);
        }
    }
}
