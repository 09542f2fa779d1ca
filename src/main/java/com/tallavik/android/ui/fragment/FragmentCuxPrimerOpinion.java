/*
 * Shows the free-text feedback field, plus a send-logs checkbox in customer-support mode, and
 * exposes what the user entered to the host. newInstance stores the mode in the arguments and
 * replaces the built-in text watcher with the caller's. onCreateView reads the mode, sets the
 * action bar title and the checkbox visibility, and onViewCreated sets the hint and attaches the
 * watcher. The host reads the text and the checkbox through getDescription and getSendLogsValue,
 * which need the view to exist.
 */
package com.tallavik.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.tallavik.android.ui.R;

import androidx.appcompat.app.AppCompatActivity;

public class FragmentCuxPrimerOpinion extends Fragment {

    private TextInputEditText etCuxOpinion;
    private FrameLayout flSendLogs;
    private MaterialCheckBox chkSendLogs;
    private boolean isCustomerSupport = false;

    private String opinion;
    /**
     * The default watcher keeps opinion equal to the field's full text after each edit;
     * newInstance replaces it, so opinion is only updated when the default is kept.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.i("CuxPrimerOpinion", "charSequence: " + charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("CuxPrimerOpinion", "editable: " + editable);
            opinion = editable.toString();
        }
    };

    public FragmentCuxPrimerOpinion() {
    }

    public static String getOpinion(FragmentCuxPrimerOpinion fragment) {
        return fragment.opinion;
    }

    public static void setOpinion(FragmentCuxPrimerOpinion fragment, String opinion) {
        fragment.opinion = opinion;
    }

    /**
     * The caller's watcher replaces the default one, so text changes are reported to the caller
     * rather than stored in opinion.
     */
    public static FragmentCuxPrimerOpinion newInstance(boolean isCustomerSupport, TextWatcher mTextWatcher) {
        FragmentCuxPrimerOpinion fragment = new FragmentCuxPrimerOpinion();
        fragment.mTextWatcher = mTextWatcher;

        Bundle args = new Bundle();
        args.putBoolean("isCustomerSupport", isCustomerSupport);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cux_fragment_primer_feedback_opinion, container, false);
        view.requestFocusFromTouch();
        view.requestFocus();

        chkSendLogs = view.findViewById(R.id.cux_cb_checkbox_send_log_files);
        flSendLogs = view.findViewById(R.id.cux_fl_send_logs);
        etCuxOpinion = view.findViewById(R.id.cux_et_opinion);

        if (getArguments() != null) {
            isCustomerSupport = getArguments().getBoolean("isCustomerSupport");
        }

        Log.i("PrimerOpinion", "is customer support: " + isCustomerSupport);

        // The title depends on the mode: customer support or feedback.
        String appBarTitle = isCustomerSupport ? getString(R.string.customer_support) : getString(R.string.cux_v2_feedback);

        // The host must be an AppCompatActivity with a support action bar, or this throws.
        AppCompatActivity hostActivity = (AppCompatActivity) getActivity();
        hostActivity.getSupportActionBar().setTitle(appBarTitle);

        // The log checkbox frame is only shown in support mode; showSendLogs can change this
        // later.
        if (isCustomerSupport) {
            flSendLogs.setVisibility(View.VISIBLE);
        } else {
            flSendLogs.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause, the watcher is attached only while the fragment is in the
        // foreground.
        if (etCuxOpinion != null && mTextWatcher != null) {
            etCuxOpinion.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (etCuxOpinion != null && mTextWatcher != null) {
            etCuxOpinion.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called and can show the settings item again.
        setHasOptionsMenu(true);

        if (isCustomerSupport) {
            etCuxOpinion.setHint(R.string.cux_please_describe_your_issue);
        } else {
            etCuxOpinion.setHint(R.string.cux_please_share_any_feedback_to_help);
        }
        Log.i("CuxPrimerOpinion", "isCustomerSupport: " + isCustomerSupport);

        etCuxOpinion.addTextChangedListener(mTextWatcher);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_settings).setVisible(true);
    }

    /**
     * Only valid after onCreateView has bound the views, because chkSendLogs is null before then.
     */
    public boolean getSendLogsValue() {
        return chkSendLogs.isChecked();
    }

    public String getDescription() {
        System.out.print("");
        return etCuxOpinion.getText().toString();
    }

    public void showSendLogs(boolean visibility) {
        flSendLogs.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles focusability only, so a non-focusable field cannot be focused to type into.
     */
    public void enableOpinionEditText(boolean enableEditText) {
        etCuxOpinion.setFocusable(enableEditText);
        etCuxOpinion.setFocusableInTouchMode(enableEditText);
    }

    /**
     * Uses the text field's window token, so it only has an effect while the field is attached to
     * a window.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) etCuxOpinion.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCuxOpinion.getWindowToken(), 0);
    }
}
