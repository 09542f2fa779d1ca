/*
 * A two-argument function that renders one menu option item with a composer and an int. Mode 0
 * renders the headline and any other mode renders the label.
 */
package unnamed;

import com.daltanor.audio.ui.components.MenuOptionItem;
import com.daltanor.audio.ui.components.MenuOptionKt;

import kotlin.jvm.functions.Function2;

public final class MenuOptionHandler implements Function2 {
    public final int mode;
    public final MenuOptionItem item;

    public MenuOptionHandler(MenuOptionItem menuOptionItem, int mode) {
        this.mode = mode;
        this.item = menuOptionItem;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                // The second argument must be an Integer, which is unboxed and passed through;
                // otherwise the cast throws ClassCastException.
                return MenuOptionKt.renderHeadline(this.item, (ComposeContext) composer, ((Integer) changed).intValue());
            default:
                return MenuOptionKt.renderLabel(this.item, (ComposeContext) composer, ((Integer) changed).intValue());
        }
    }
}
