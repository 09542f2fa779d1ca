package com.tallavik.android.ui.widgets.rzrdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.tallavik.android.ui.R;

/** A dialog of the SDK's style with a title, the content it is given and an OK button. */
public class RzrDialogFragment extends DialogFragment {
    private View customContent;
    private String title;

    public void setCustomContent(View content) {
        customContent = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.RazerDialog)
                .setTitle(title)
                .setView(customContent)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
