/*
 * Forwards a list item click to the params' click listener, passing the dialog and the clicked
 * position. It then dismisses the dialog unless the params ask to keep it open.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final DialogParams params;
    public final AlertControllerViews dialog;

    public DialogItemClickListener(DialogParams params, AlertControllerViews dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View itemView, int which, long property) {
        DialogInterface.OnClickListener clickListener = this.params.onClickListener;
        AlertControllerViews dialogInterface = this.dialog;
        // The position arrives as the which argument; the row view and the id are not used.
        clickListener.onClick(dialogInterface.dialog, which);
        if (!this.params.keepOpenOnClick) {
            dialogInterface.dialog.dismiss();
        }
    }
}
