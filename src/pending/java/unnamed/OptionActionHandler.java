/*
 * Handles clicks on list items in several option screens through a single Function1 class, where
 * kind chooses which screen's action runs on the clicked ListItem. The owner view model, the extra
 * object and the two ints are captured at construction and passed to that action unchanged. The
 * first constructor always sets kind 1 for the input-source screen. The second takes the kind as
 * its last argument and a Function0 as the extra object.
 */
package unnamed;

import com.daltanor.audio.ui.components.list.ListItem;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionItem;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionKt;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionKt;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionKt;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel;
import com.daltanor.common.core.platform.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionActionHandler implements Function1 {
    /**
     * Kind 0 sends a SelectOptionAction to an AiMicOptionViewModel, kind 1 goes to the
     * input-source handler, kind 2 to the quick-connect handler, and any other value to the
     * quick-setting handler.
     */
    public final int kind;
    public final int firstValue;
    public final int secondValue;
    public final Object owner;
    public final Object extra;

    public OptionActionHandler(InputSourceOptionItem inputSourceOptionItem, InputSourceOptionViewModel inputSourceOptionViewModel, int i, int i2) {
        this.kind = 1;
        this.owner = inputSourceOptionItem;
        this.extra = inputSourceOptionViewModel;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.extra;
        int i2 = this.secondValue;
        int i3 = this.firstValue;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                AiMicOptionViewModel aiMicOptionViewModel = (AiMicOptionViewModel) obj3;
                Function0 function0 = (Function0) obj2;
                ((ListItem) obj).getClass();
                // The getClass call on the item just before this line throws NullPointerException
                // for a null item, so nothing is sent. Otherwise the action built from the two
                // ints is processed first, and the Function0 runs after it.
                aiMicOptionViewModel.processAction(new SelectOptionAction(i3, i2));
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                // Kind 1 is the only branch that passes the extra object as a view model rather
                // than as a callback.
                return InputSourceOptionKt.onItemClick((InputSourceOptionItem) obj3, (InputSourceOptionViewModel) obj2, i3, i2, (ListItem) obj);
            case 2:
                return QuickConnectOptionKt.handleItemClick((QuickConnectOptionViewModel) obj3, i3, i2, (Function0) obj2, (ListItem) obj);
            default:
                return QuickSettingOptionKt.onOptionClick((QuickSettingOptionViewModel) obj3, i3, i2, (Function0) obj2, (ListItem) obj);
        }
    }

    /**
     * The owner must be the view model type that the chosen kind casts to; otherwise invoke fails
     * with ClassCastException. For example, kind 2 needs a QuickConnectOptionViewModel.
     */
    public OptionActionHandler(BaseViewModel baseViewModel, int i, int i2, Function0 function0, int i3) {
        this.kind = i3;
        this.owner = baseViewModel;
        this.firstValue = i;
        this.secondValue = i2;
        this.extra = function0;
    }
}
