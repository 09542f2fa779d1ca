/*
 * Renders a hero product image as a three-argument function, with the variant fixed at
 * construction choosing which screen's renderer runs. Each branch casts the first argument to that
 * screen's progress state, the second to the composer and the third to the int flags. It then
 * passes them along with the captured modifier and state holder. The renderer's result is returned
 * unchanged.
 */
package unnamed;

import com.daltanor.audio.ui.product.common.LaylaProgressComponentState;
import com.daltanor.audio.ui.product.common.ProgressComponentState;
import com.daltanor.audio.ui.product.connected.OnBoardScreenKt;
import com.daltanor.audio.ui.product.dashboard.DashboardKt;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardKt;
import com.daltanor.audio.ui.product.dfu.DfuScreenKt;
import com.daltanor.audio.ui.product.pair.PairScreenKt;

import kotlin.jvm.functions.Function3;

public final class ComposableScreenFactory implements Function3 {
    public final int variant;
    public final Modifier2 modifier;
    public final StateHolder screenState;

    /**
     * The int chooses the branch in invoke; the modifier and state holder are shared by every
     * branch.
     */
    public ComposableScreenFactory(Modifier2 modifier2, StateHolder stateHolder, int i) {
        this.variant = i;
        this.modifier = modifier2;
        this.screenState = stateHolder;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // 0 selects the dashboard, 1 the DFU screen, 2 the Layla dashboard, 3 on-boarding, and
        // every other value the pairing screen.
        switch (this.variant) {
            case 0:
                ProgressComponentState state = (ProgressComponentState) obj;
                ComposerHandle composer = (ComposerHandle) obj2;
                // Unboxing the third argument throws a NullPointerException if it is null.
                int intValue = (Integer) obj3;
                return DashboardKt.renderHeroProductImage(this.modifier, this.screenState, state, composer, intValue);
            case 1:
                ProgressComponentState state2 = (ProgressComponentState) obj;
                ComposerHandle composer2 = (ComposerHandle) obj2;
                int intValue2 = (Integer) obj3;
                return DfuScreenKt.heroProductImage(this.modifier, this.screenState, state2, composer2, intValue2);
            case 2:
                // Unlike the other branches, this one needs a LaylaProgressComponentState as its
                // first argument.
                LaylaProgressComponentState state3 = (LaylaProgressComponentState) obj;
                ComposerHandle composer3 = (ComposerHandle) obj2;
                int intValue3 = (Integer) obj3;
                return LaylaDashboardKt.renderHeroImage(this.modifier, this.screenState, state3, composer3, intValue3);
            case 3:
                ProgressComponentState state4 = (ProgressComponentState) obj;
                ComposerHandle composer4 = (ComposerHandle) obj2;
                int intValue4 = (Integer) obj3;
                return OnBoardScreenKt.OnBoardHeroImage(this.modifier, this.screenState, state4, composer4, intValue4);
            // Covers 4 and also any other unlisted variant, including negative ones.
            default:
                ProgressComponentState state5 = (ProgressComponentState) obj;
                ComposerHandle composer5 = (ComposerHandle) obj2;
                int intValue5 = (Integer) obj3;
                return PairScreenKt.heroProductImageContent(this.modifier, this.screenState, state5, composer5, intValue5);
        }
    }
}
