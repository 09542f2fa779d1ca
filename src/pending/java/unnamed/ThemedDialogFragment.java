/*
 * A dialog fragment that builds a ThemedDialog with its theme. Styles 1, 2 and 3 remove the title
 * bar, and style 3 also makes the window neither focusable nor touchable. Other dialogs get the
 * base setup.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class ThemedDialogFragment extends androidx.fragment.app.g {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new ThemedDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (!(dialog instanceof ThemedDialog)) {
            super.setupDialog(dialog, style);
            return;
        }
        ThemedDialog themedDialog = (ThemedDialog) dialog;
        // Styles outside 1 to 3, including 0, leave a ThemedDialog unchanged.
        if (style != 1 && style != 2) {
            if (style != 3) {
                return;
            }
            // not focusable and not touchable
            dialog.getWindow().addFlags(24);
        }
        themedDialog.requestWindowFeature(1);
    }
}
