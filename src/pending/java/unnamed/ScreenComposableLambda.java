/*
 * One Function3 class serves four composable lambdas. classId, fixed at construction, chooses
 * which screen function invoke calls and how the five captured values and three call arguments are
 * cast. The generic constructor stores its arguments in order. The two typed constructors fix
 * classId at 3 and 2 and put each capture in the slot its invoke branch reads, so slot order
 * differs from parameter order. Cases 0 to 2 receive a scope, the Composer and an Integer; the
 * default branch receives an Integer, an ItemWidget and a Boolean.
 */
package unnamed;

import com.daltanor.audio.ui.components.MenuOptionItem;
import com.daltanor.audio.ui.components.MenuOptionKt;
import com.daltanor.audio.ui.components.list.ItemWidget;
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData;
import com.daltanor.audio.ui.product.equalizer.v2.screen.V2EqMainScreenKt;
import com.daltanor.audio.ui.product.equalizer.v2.sheet.V2EqSwapSheetKt;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqScreenKt;
import com.daltanor.common.utils.TextUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenComposableLambda implements Function3 {

    /**
     * Values 0, 1 and 2 pick their own branch; 3 and anything else go to the default branch.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ScreenComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * stateHolder goes to third and textUtils to second, because the default branch passes third
     * before second to onCustomiseClick.
     */
    public ScreenComposableLambda(Function2 function2, StateHolder stateHolder, TextUtils textUtils, Modifier2 modifier2, StateHolder stateHolder2) {
        this.classId = 3;
        this.first = function2;
        this.third = stateHolder;
        this.second = textUtils;
        this.fourth = modifier2;
        this.fifth = stateHolder2;
    }

    /**
     * The list and callback sit in fourth and fifth and the EQ data in first, matching the
     * argument order of the case-2 call.
     */
    public ScreenComposableLambda(List list, Function1 function1, V2EqUIData v2EqUIData, Modifier2 modifier2, TextUtils textUtils) {
        this.classId = 2;
        this.fourth = list;
        this.fifth = function1;
        this.first = v2EqUIData;
        this.second = modifier2;
        this.third = textUtils;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                // Reached only through the generic constructor, so its callers must pass the
                // captures already in this type order.
                return MenuOptionKt.renderMenuContent((MenuOptionItem) this.first, (FlowScope) this.second, (StateHolder) this.third, (List) this.fourth, (Function1) this.fifth, (MenuContentScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return V2EqMainScreenKt.CustomiseSheetContent((V2EqCustomiseSheetViewModel) this.first, (Modifier2) this.second, (LaunchScope) this.third, (SheetStateHolder) this.fourth, (V2EqMainViewModel) this.fifth, (SlotContent) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return V2EqSwapSheetKt.swapSheet2Content((List) this.fourth, (Function1) this.fifth, (V2EqUIData) this.first, (Modifier2) this.second, (TextUtils) this.third, (SlotContent) obj, (Composer) obj2, (Integer) obj3);
            default:
                // Any classId outside 0 to 2 lands here, so the generic constructor with such an
                // id must supply these types.
                return V2MicEqScreenKt.onCustomiseClick((Function2) this.first, (StateHolder) this.third, (TextUtils) this.second, (Modifier2) this.fourth, (StateHolder) this.fifth, (Integer) obj, (ItemWidget) obj2, (Boolean) obj3);
        }
    }
}
