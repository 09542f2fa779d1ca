/*
 * Composable callback that calls one of two swap-sheet functions with the values captured at
 * construction, plus the composer and integer passed at call time.
 */
package unnamed;

import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData;
import com.daltanor.audio.ui.product.equalizer.v2.sheet.V2EqSwapSheetKt;
import com.daltanor.common.utils.TextUtils;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwapSheetInvoker implements Function2 {
    public final int kind;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final List items;
    public final V2EqUIData uiData;
    public final Modifier2 state;
    public final TextUtils utils;
    public final int position;

    /**
     * The kind comes last in the parameter list but selects which function runs. The position is
     * passed through unchanged.
     */
    public SwapSheetInvoker(List list, Function0 function0, Function1 function1, V2EqUIData v2EqUIData, Modifier2 modifier, TextUtils textUtils, int i, int kind) {
        this.kind = kind;
        items = list;
        onDismiss = function0;
        onSelect = function1;
        uiData = v2EqUIData;
        state = modifier;
        utils = textUtils;
        position = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 calls swapSheetRecompose and any other kind calls swapSheetItemsRecompose, both
        // with the captured values in the same order. The second argument is cast to Integer, so
        // another Number type fails with ClassCastException.
        switch (kind) {
            case 0:
                return V2EqSwapSheetKt.swapSheetRecompose(items, onDismiss, onSelect, uiData, state, utils, position,
                        (Composer) obj, ((Integer) obj2).intValue());
            default:
                return V2EqSwapSheetKt.swapSheetItemsRecompose(items, onDismiss, onSelect, uiData, state, utils, position,
                        (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
