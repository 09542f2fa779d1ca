/*
 * On a dialog button click, rebuilds the host's content view with buildContentView(false), swaps
 * it into the host's dialog when getDialog returns one, then hands the host's stored result to
 * complete.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final DialogHost dialogFragment;

    public DialogButtonListener(DialogHost dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogHost dialogFragment = this.dialogFragment;
        View viewBuildContentView = dialogFragment.buildContentView(false);
        Dialog dialog2 = dialogFragment.getDialog();
        if (dialog2 != null) {
            dialog2.setContentView(viewBuildContentView);
        }
        DialogResult dialogResult = dialogFragment.result;
        // Without a stored result the view is still replaced but complete is not called.
        if (dialogResult == null) {
            return;
        }
        dialogFragment.complete(dialogResult);
    }
}
