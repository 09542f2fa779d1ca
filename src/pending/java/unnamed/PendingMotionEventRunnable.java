/*
 * Replays the view's last recorded motion event as a simulated event when this runnable runs.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

public final class PendingMotionEventRunnable implements Runnable {
    public final AndroidComposeView view;

    public PendingMotionEventRunnable(AndroidComposeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AndroidComposeView view = this.view;
        // Removes any other pending posts of this runnable so the replay happens only once.
        view.removeCallbacks(this);
        MotionEvent event = view.previousMotionEvent;
        if (event != null) {
            int actionMasked = event.getActionMasked();
            // Nothing is replayed after hover exit (10) or up (1). Hover move (7) and hover enter
            // (9) are resent as hover move; any other action is resent as move (2).
            if (actionMasked != 10) {
                if (actionMasked != 1) {
                    view.sendSimulatedEvent(event, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, view.relayoutTime, false);
                }
            }
        }
    }
}
