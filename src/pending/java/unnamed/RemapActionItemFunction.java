/*
 * One-argument click handler for remap action list items. Kind 0 routes the clicked ListItem to
 * the first-group handler and any other kind routes it to the second-group handler. Each handler
 * also gets the callback, the owning item and the shared state.
 */
package unnamed;

import com.daltanor.audio.ui.components.list.ListItem;
import com.daltanor.audio.ui.product.remap.components.RemapActionListItem;
import com.daltanor.audio.ui.product.remap.components.RemapActionListKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RemapActionItemFunction implements Function1 {
    public final RemapActionState state;
    public final Function2 callback;
    public final RemapActionListItem item;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RemapActionListKt.onFirstGroupItemClick(this.callback, this.item, this.state, (ListItem) obj);
            default:
                return RemapActionListKt.onSecondGroupItemClick(this.callback, this.item, this.state, (ListItem) obj);
        }
    }

    /**
     * The kind comes last in the argument list but is the only value that picks the handler.
     */
    public RemapActionItemFunction(Function2 function2, RemapActionListItem remapActionListItem, RemapActionState remapActionState, int i) {
        this.kind = i;
        this.callback = function2;
        this.item = remapActionListItem;
        this.state = remapActionState;
    }
}
