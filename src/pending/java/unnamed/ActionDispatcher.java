/*
 * Wraps one stored zero-argument action as a one-argument callback, with caseId choosing how the
 * incoming value is treated and what comes back. Some cases feed the action's result into the
 * value, some run the action and ignore the value after a cast, and others pass both to a helper
 * function in a UI file.
 */
package unnamed;

import com.daltanor.audio.ui.common.error.ErrorScreenKt;
import com.daltanor.audio.ui.components.ThemeIconToggleButtonKt;
import com.daltanor.audio.ui.product.layla.components.LaylaDefaultDialogKt;
import com.daltanor.audio.ui.product.layla.components.LaylaLayoutFooterKt;
import com.daltanor.audio.ui.product.remote.RemoteScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function1 {
    public final int caseId;
    public final Function0 action;

    public ActionDispatcher(int caseId, Function0 action) {
        this.caseId = caseId;
        this.action = action;
    }

    @Override
    public final Object invoke(Object value) {
        int caseId = this.caseId;
        Function0 action = this.action;
        // A caseId outside 0 to 13 falls to default, the filled icon toggle handler.
        switch (caseId) {
            case 0:
                FloatState floatState = (FloatState) value;
                // The action must return a Number, and its float is written into the state, so an
                // action returning 0.5 sets the state to 0.5f.
                float floatValue = ((Number) action.invoke()).floatValue();
                ((MutableFloatState) floatState).setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 1:
                // The cast throws ClassCastException on a value of the wrong type, even though the
                // value is otherwise unused.
                Event event = (Event) value;
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                return ErrorScreenKt.invokeRetry(action, value);
            case 3:
                return LaylaDefaultDialogKt.runUseItNowLinkAction((String) value, action);
            case 4:
                return LaylaLayoutFooterKt.invokeUseItNowAction(action, value);
            case 5:
                Throwable throwable = (Throwable) value;
                action.invoke();
                return Unit.INSTANCE;
            case 6:
                Result result = (Result) value;
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                return RemoteScreenKt.onSheetStateChanged(action, (Boolean) value);
            case 8:
                ((StatementSource) value).getClass();
                return action.invoke();
            case 9:
                Result result1 = (Result) value;
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                value.getClass();
                return action.invoke();
            case 11:
                Token token = (Token) value;
                // Unlike the Unit-returning cases, the action's own result is returned, cast to
                // Result.
                return (Result) action.invoke();
            case 12:
                return ThemeIconToggleButtonKt.ThemeFilledTonalIconToggleButtonOnClick(action, (Boolean) value);
            case 13:
                return ThemeIconToggleButtonKt.ThemeOutlinedIconToggleButtonOnClick(action, (Boolean) value);
            default:
                return ThemeIconToggleButtonKt.ThemeFilledIconToggleButtonOnClick(action, (Boolean) value);
        }
    }
}
