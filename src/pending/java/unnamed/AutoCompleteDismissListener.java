/*
 * Dropdown dismiss hook that tells the owning controller its popup closed, records the uptime in
 * milliseconds at that moment and unchecks it.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class AutoCompleteDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownMenuController owner;

    public AutoCompleteDismissListener(DropdownMenuController owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        DropdownMenuController owner = this.owner;
        owner.popupDismissed = true;
        owner.dismissedAt = SystemClock.uptimeMillis();
        owner.setChecked(false);
    }
}
