/*
 * Adapts a stored state and an action callback into a two-argument function that draws one top-bar
 * or action composable. The index passed at construction picks the renderer. The two constructors
 * differ only in argument order.
 */
package unnamed;

import com.daltanor.audio.ui.product.connected.OnBoardScreenKt;
import com.daltanor.audio.ui.product.dashboard.DashboardKt;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardKt;
import com.daltanor.audio.ui.product.dfu.DfuScreenKt;
import com.daltanor.audio.ui.product.webview.WebViewScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int index;
    public final State state;
    public final Function1 onAction;

    public ScreenContentLambda(Function1 function1, State state, int i) {
        this.index = i;
        this.onAction = function1;
        this.state = state;
    }

    public ScreenContentLambda(int i, MutableState mutableState, Function1 function1) {
        this.index = i;
        this.state = mutableState;
        this.onAction = function1;
    }

    /**
     * The first argument must be a Composer and the second an Integer, or the cast throws
     * ClassCastException. Both go to the chosen renderer after the state and the callback.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        State state = this.state;
        Function1 action = this.onAction;
        // Indices 0 to 5 map to explicit renderers. Any other index, including a negative one,
        // falls to the web view top bar.
        switch (i) {
            case 0:
                return DashboardKt.renderAppBarActions(state, action, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DashboardKt.renderTopAppBar(state, action, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return DfuScreenKt.contentButtonSlot(state, action, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return LaylaDashboardKt.renderSettingsAction(state, action, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return LaylaDashboardKt.renderTopBar(state, action, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return OnBoardScreenKt.OnBoardTopBar(state, action, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WebViewScreenKt.renderTopBar(state, action, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
