/*
 * Forwards a dialog's cancel event to the wrapped task by calling its cancel method, and does
 * nothing else.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {

    public final CancellableTask task;

    public CancelDialogListener(CancellableTask cancellableTask) {
        this.task = cancellableTask;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.task.cancel();
    }
}
