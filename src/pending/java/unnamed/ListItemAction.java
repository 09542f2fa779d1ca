/*
 * Two-argument function that renders a list item's trailing control: variant 0 renders a switch
 * and any other variant a button, each given the widget, content lambda, flags, and the composer
 * and integer passed to invoke.
 */
package unnamed;

import com.daltanor.audio.ui.components.list.ItemKt;
import com.daltanor.audio.ui.components.list.ItemWidget;

import kotlin.jvm.functions.Function2;

public final class ListItemAction implements Function2 {
    public final int variant;
    public final ItemWidget widget;
    public final Function2 content;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ItemKt.renderSwitch(this.widget, this.content, this.flags, (UiComposer) obj, ((Integer) obj2).intValue());
            default:
                return ItemKt.renderButton(this.widget, this.content, this.flags, (UiComposer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The first int becomes flags and the second the variant, the reverse of the field order.
     */
    public ListItemAction(int i, int i2, ItemWidget itemWidget, Function2 function2) {
        this.variant = i2;
        this.widget = itemWidget;
        this.content = function2;
        this.flags = i;
    }
}
