/*
 * Full-screen dialog that asks whether log files may be sent and reports the checkbox state to the
 * host when Next is tapped. onAttach casts the host to CuxPrimerSendLogFilesListener, and
 * onViewCreated wires Next to call onSendLogFilesNext and then dismiss. onResume anchors the
 * window to the bottom, sizes it to the display and adds a Back-key handler that dismisses without
 * calling the listener.
 */
package com.tallavik.android.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.components.CuxV2AccentedButton;

public class FragmentCuxPrimerSendLogFiles extends DialogFragment {
    private static final String TAG = "CuxPrimerSendLogFiles";

    private CuxPrimerSendLogFilesListener primerSendLogFilesListener;

    private CuxV2AccentedButton next;
    private MaterialCheckBox checkBox;

    public FragmentCuxPrimerSendLogFiles() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the listener stays null and Next only
            // dismisses.
            primerSendLogFilesListener = (CuxPrimerSendLogFilesListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A transparent window background lets only the inflated layout be drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable, so touching outside does nothing and Back only closes it through the key
        // listener set in onResume.
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent; the window size comes from onResume instead of the layout
        // parameters.
        View view = inflater.inflate(R.layout.cux_fragment_primer_send_log_files, null);

        view.requestFocusFromTouch();
        view.requestFocus();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.requestFocusFromTouch();
        view.requestFocus();

        checkBox = view.findViewById(R.id.cux_cb_checkbox_send_log_files);

        next = view.findViewById(R.id.cux_next_send_log_files);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox state is passed to the listener only when one is attached; the
                // dialog is dismissed either way.
                if (getPrimerSendLogFilesListener(FragmentCuxPrimerSendLogFiles.this) != null) {
                    getPrimerSendLogFilesListener(FragmentCuxPrimerSendLogFiles.this).onSendLogFilesNext(getCheckBox(FragmentCuxPrimerSendLogFiles.this).isChecked());
                    Log.i(TAG, "[onClick] next: isChecked:" + getCheckBox(FragmentCuxPrimerSendLogFiles.this).isChecked());
                }
                dismiss();
            }
        });

        next.setEnabled(true);
    }

    @Override
    public void onResume() {
        // Sizes the window to the full display in pixels, for example a 1080x2340 display gives a
        // 1080x2340 window anchored at the bottom.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        int width = size.x;
        params.height = height;
        params.width = width;
        getDialog().getWindow().setAttributes(params);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses without calling onSendLogFilesNext, and returning true consumes
                // the key so no other handling runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so that a later tap cannot reach a detached activity.
        primerSendLogFilesListener = null;
    }

    public interface CuxPrimerSendLogFilesListener {
        void onSendLogFilesNext(boolean isChecked);
    }

    /**
     * The static accessors let the anonymous Next listener read the private checkbox and listener.
     */
    public static MaterialCheckBox getCheckBox(FragmentCuxPrimerSendLogFiles fragment) {
        return fragment.checkBox;
    }

    public static CuxPrimerSendLogFilesListener getPrimerSendLogFilesListener(FragmentCuxPrimerSendLogFiles fragmentCuxPrimerSendLogFiles) {
        return fragmentCuxPrimerSendLogFiles.primerSendLogFilesListener;
    }
}
