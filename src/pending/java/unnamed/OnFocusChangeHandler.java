/*
 * A single focus listener class whose kind, fixed at construction, decides what a focus change
 * does to the captured target. It recomputes and applies an input state, updates a dropdown's
 * focus and popup, or forwards the event to StartActivityV4.
 */
package unnamed;

import android.view.View;

import com.tallavik.android.ui.activity.StartActivityV4;

public final class OnFocusChangeHandler implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public OnFocusChangeHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                InputStateHolder eventDispatcher = (InputStateHolder) obj;
                eventDispatcher.applyState(eventDispatcher.computeState());
                break;
            // On losing focus the popup is hidden and its dirty mark cleared. Gaining focus only
            // records the flag and refreshes state.
            case 1:
                DropdownDelegate drawChildContentIfChildInSectionVisible = (DropdownDelegate) obj;
                drawChildContentIfChildInSectionVisible.hasFocus = z;
                drawChildContentIfChildInSectionVisible.updateState();
                if (!z) {
                    drawChildContentIfChildInSectionVisible.setPopupShowing(false);
                    drawChildContentIfChildInSectionVisible.popupDirty = false;
                }
                break;
            // Every kind other than 0 and 1 lands here.
            default:
                StartActivityV4.onFocusChange((StartActivityV4) obj, view, z);
                break;
        }
    }
}
