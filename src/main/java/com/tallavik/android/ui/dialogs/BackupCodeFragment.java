package com.tallavik.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.tallavik.android.ui.R;

import java.util.ArrayList;

/**
 * Shows the new backup codes of the account once, for the user to write down; the screen hears
 * when the dialog is dismissed (OnBackupCodeListener).
 */
public class BackupCodeFragment extends DialogFragmentBase {
    private static final String KEY_CODES = "codes";

    public interface OnBackupCodeListener {
        void onDialogDismised();
    }

    public static BackupCodeFragment newInstance(ArrayList<String> backupCodes) {
        BackupCodeFragment fragment = new BackupCodeFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_CODES, backupCodes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> codes = getArguments().getStringArrayList(KEY_CODES);
        return new AlertDialog.Builder(getActivity(), R.style.RazerDialog)
                .setMessage(TextUtils.join("\n", codes))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof OnBackupCodeListener)
            ((OnBackupCodeListener) getActivity()).onDialogDismised();
    }
}
