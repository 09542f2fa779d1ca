/*
 * Two-argument function object that renders one of two voice prompt screen sections, chosen by
 * kind. It passes the captured state and view model to VoicePromptScreenKt together with the
 * composer and integer it is called with. The first argument must be a Composer and the second an
 * Integer, or the casts throw.
 */
package unnamed;

import com.daltanor.audio.ui.product.voiceprompt.VoicePromptScreenKt;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel;

import kotlin.jvm.functions.Function2;

public final class VoicePromptContentLambda implements Function2 {
    public final int kind;
    public final VoicePromptViewModel viewModel;
    public final State state;

    public VoicePromptContentLambda(State state, VoicePromptViewModel voicePromptViewModel, int i) {
        this.kind = i;
        this.state = state;
        this.viewModel = voicePromptViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        VoicePromptViewModel voicePromptViewModel = this.viewModel;
        State state = this.state;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 renders the option items; any other kind value, not just 1, renders the option
        // list.
        switch (i) {
            case 0:
                return VoicePromptScreenKt.optionItemsContent(state, voicePromptViewModel, composer, intValue);
            default:
                return VoicePromptScreenKt.optionListContent(state, voicePromptViewModel, composer, intValue);
        }
    }
}
