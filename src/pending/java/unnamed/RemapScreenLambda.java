/*
 * A two-argument function holding a receiver, eight captured values and an int, with mode choosing
 * between two uses. Mode 0 re-invokes a composable block with the captured values and the composer
 * from the first argument. Any other mode forwards everything to the remap screen's item-click
 * handler, together with an int index and a clicked item taken from the arguments.
 */
package unnamed;

import com.daltanor.audio.ui.common.CommonItem;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapScreenKt;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel;
import com.daltanor.common.utils.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RemapScreenLambda implements Function2 {
    public final int mode;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final int flags;

    public RemapScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, int flags, int mode) {
        this.mode = mode;
        this.receiver = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
        this.fourth = obj5;
        this.fifth = obj6;
        this.sixth = obj7;
        this.seventh = obj8;
        this.eighth = obj9;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.mode) {
            case 0:
                ((ComposableBlock) this.receiver).call(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, (ComposeContext) firstArg, ChangedFlags.update(this.flags) | 1);
                return Unit.INSTANCE;
            default:
                // Here receiver must be the remap view model and each captured slot the matching
                // type, or the casts throw ClassCastException. firstArg must be an Integer and
                // secondArg a CommonItem.
                return LaylaRemapScreenKt.onRemapItemClicked((LaylaRemapViewModel) this.receiver, (TextUtils) this.first, (Function2) this.second, (Function0) this.third, (StateHolder) this.fourth, (TaskScope) this.fifth, (MessageBarState) this.sixth, (MutableValue) this.seventh, (Modifier2) this.eighth, this.flags, ((Integer) firstArg).intValue(), (CommonItem) secondArg);
        }
    }
}
