/*
 * Two-argument function that renders part of the pair guide screen from the stored text utilities,
 * view model and state. kind picks the renderer: 0 gives the details, any other value the body.
 * The first argument goes through as it is and the second as an int of change flags.
 */
package unnamed;

import com.daltanor.audio.ui.product.pairguide.PairGuideScreenKt;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel;
import com.daltanor.common.utils.TextUtils;

import kotlin.jvm.functions.Function2;

public final class PairGuideLambda implements Function2 {
    public final int kind;
    public final TextUtils textUtils;
    public final PairGuideViewModel viewModel;
    public final x38 callback;

    public PairGuideLambda(TextUtils textUtils, PairGuideViewModel pairGuideViewModel, x38 state, int kind) {
        this.kind = kind;
        this.textUtils = textUtils;
        this.viewModel = pairGuideViewModel;
        this.callback = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        x38 state = this.callback;
        PairGuideViewModel pairGuideViewModel = this.viewModel;
        TextUtils textUtils = this.textUtils;
        cf1 it = (cf1) obj;
        // The second argument is unboxed as an Integer, so a null or non-Integer argument throws
        // here before any rendering.
        int changedFlags = (Integer) obj2;
        switch (i) {
            case 0:
                return PairGuideScreenKt.renderPairGuideDetails(textUtils, pairGuideViewModel, state, it, changedFlags);
            default:
                return PairGuideScreenKt.renderPairGuideBody(textUtils, pairGuideViewModel, state, it, changedFlags);
        }
    }
}
