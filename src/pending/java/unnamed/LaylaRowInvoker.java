/*
 * A zero-argument callback bound to one icon and one click handler. Kind 0 calls notifyIconTapped
 * and any other kind calls notifyIconClicked, passing the stored icon and handler and returning
 * that call's result.
 */
package unnamed;

import com.daltanor.audio.ui.product.dashboard.layla.components.LaylaFeatureUiRowKt;
import com.daltanor.audio.ui.product.dashboard.layla.components.LaylaFeatureUiWidgetItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LaylaRowInvoker implements Function0 {

    public final int kind;
    public final LaylaFeatureUiWidgetItem.Icon icon;
    public final Function1 onClick;

    /**
     * kind comes last in the argument list, but it alone selects the branch in invoke.
     */
    public LaylaRowInvoker(LaylaFeatureUiWidgetItem.Icon icon, Function1 onClick, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function1 localFunction1 = onClick;
        LaylaFeatureUiWidgetItem.Icon localIcon = this.icon;
        switch (i) {
            default:
                return LaylaFeatureUiRowKt.notifyIconClicked(localIcon, localFunction1);
            case 0:
                return LaylaFeatureUiRowKt.notifyIconTapped(localIcon, localFunction1);
        }
    }
}
