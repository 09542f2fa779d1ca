/*
 * Adapts a two-argument call, a composer and an integer, to one of two PairScreenKt content
 * functions. The variant chooses the function, and the view model, state, text utilities and
 * modifier stored at construction are passed along with the call.
 */
package unnamed;

import com.daltanor.audio.ui.product.pair.PairScreenKt;
import com.daltanor.audio.ui.product.pair.PairViewModel;
import com.daltanor.common.utils.TextUtils;

import kotlin.jvm.functions.Function2;

public final class PairScreenLambda implements Function2 {
    public final int variant;
    public final PairViewModel viewModel;
    public final StateValue state;
    public final TextUtils textUtils;
    public final Modifier2 modifier;

    /**
     * Builds variant 0, which invokes scaffoldContent.
     */
    public PairScreenLambda(PairViewModel pairViewModel, MutableStateValue mutableState, TextUtils textUtils, Modifier2 modifier2) {
        this.variant = 0;
        this.viewModel = pairViewModel;
        this.state = mutableState;
        this.textUtils = textUtils;
        this.modifier = modifier2;
    }

    /**
     * Builds variant 1, which invokes pairingGuideContent; the two constructors differ only in
     * argument order and in the declared state type.
     */
    public PairScreenLambda(PairViewModel pairViewModel, TextUtils textUtils, StateValue state, Modifier2 modifier2) {
        this.variant = 1;
        this.viewModel = pairViewModel;
        this.textUtils = textUtils;
        this.state = state;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ComposerContext composer = (ComposerContext) obj;
                // obj2 must be a non-null Integer; anything else throws on the cast or on
                // unboxing.
                int iIntValue = ((Integer) obj2).intValue();
                return PairScreenKt.scaffoldContent(this.viewModel, this.state, this.textUtils, this.modifier, composer, iIntValue);
            default:
                ComposerContext composer2 = (ComposerContext) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return PairScreenKt.pairingGuideContent(this.viewModel, this.state, this.textUtils, this.modifier, composer2, iIntValue2);
        }
    }
}
