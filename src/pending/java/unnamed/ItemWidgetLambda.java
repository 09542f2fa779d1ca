/*
 * Adapts one ItemWidget into a two-argument function that renders one slot of it. The variant
 * chosen at construction picks the renderer: one of six top-app-bar slot renderers, the list
 * item's text, or its indicator. Each call receives the Composer and the boxed changed flags and
 * returns the renderer's result.
 */
package unnamed;

import com.daltanor.audio.ui.components.appbar.CenterAlignedTopAppBarKt;
import com.daltanor.audio.ui.components.list.ItemKt;
import com.daltanor.audio.ui.components.list.ItemWidget;

import kotlin.jvm.functions.Function2;

public final class ItemWidgetLambda implements Function2 {
    public final int variant;
    /**
     * Passed unchanged to whichever renderer the variant selects.
     */
    public final ItemWidget widget;

    public ItemWidgetLambda(int variant, ItemWidget itemWidget) {
        this.variant = variant;
        this.widget = itemWidget;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Variants 0 through 6 map to fixed renderers, and any other value falls to the indicator
        // renderer. second is unboxed, so a null second throws NullPointerException.
        switch (this.variant) {
            case 0:
                return CenterAlignedTopAppBarKt.renderTitle(this.widget, (Composer) first, ((Integer) second).intValue());
            case 1:
                return CenterAlignedTopAppBarKt.renderNavigation(this.widget, (Composer) first, ((Integer) second).intValue());
            case 2:
                return CenterAlignedTopAppBarKt.renderScope4(this.widget, (Composer) first, ((Integer) second).intValue());
            case 3:
                return CenterAlignedTopAppBarKt.renderActions(this.widget, (Composer) first, ((Integer) second).intValue());
            case 4:
                return CenterAlignedTopAppBarKt.renderLeading(this.widget, (Composer) first, ((Integer) second).intValue());
            case 5:
                return CenterAlignedTopAppBarKt.renderTrailing(this.widget, (Composer) first, ((Integer) second).intValue());
            case 6:
                return ItemKt.renderText(this.widget, (Composer) first, ((Integer) second).intValue());
            default:
                return ItemKt.renderIndicator(this.widget, (Composer) first, ((Integer) second).intValue());
        }
    }
}
