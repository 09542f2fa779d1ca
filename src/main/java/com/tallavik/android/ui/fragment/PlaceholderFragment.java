/*
 * Hosts one free-text field of a feedback form, choosing its hint and whether the issue label is
 * visible from a section index in the arguments. The owner supplies a TextWatcher through
 * newInstance or setTextWatcher. It is attached in onResume and detached in onPause, so edits are
 * reported only while the fragment is resumed. The public helpers act on the inflated views and
 * need onCreateView to have run first.
 */
package com.tallavik.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tallavik.android.ui.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    public static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Kept only in a field, not in the arguments bundle.
     */
    private TextWatcher mTextWatcher;
    private EditText editText;
    private View rootView;

    /**
     * The section index goes into the arguments, and the watcher is set directly on the new
     * instance.
     */
    public static PlaceholderFragment newInstance(int index, TextWatcher textWatcher) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        fragment.mTextWatcher = textWatcher;
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * editText is assigned in onCreateView, so this and the other helpers below need the view to
     * exist.
     */
    public void disableText() {
        editText.setEnabled(false);
    }

    public String getDescription(){
        System.out.print("");
        return editText.getText().toString();
    }

    /**
     * INVISIBLE keeps the label's space in the layout, unlike GONE.
     */
    public void hideDescribeYourIssue() {
            rootView.findViewById(R.id.describeYourIssue).setVisibility(View.INVISIBLE);

    }

    public void hideSoftKeyboard() {
        InputMethodManager mgr = (InputMethodManager) editText.getContext()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cux_v2_fragment_send_feedback, null);
        editText = (EditText) rootView.findViewById(R.id.editText);
        // The scroller, scroll bar and movement method together let long text scroll inside the
        // field.
        editText.setScroller(new Scroller(requireContext()));
        editText.setVerticalScrollBarEnabled(true);
        editText.setMovementMethod(new ScrollingMovementMethod());

        // Falls back to 2 when the key is absent, or when getArguments is null and the resulting
        // exception is caught.
        int index = 2;
        try {
            index = getArguments().getInt(ARG_SECTION_NUMBER, 2);
        } catch (Exception e) {
        }

        editText.setTag(index);
        // 0 asks to describe a problem, 1 asks how to improve, 2 clears the hint and shows the
        // issue label, and any other value, such as 5, asks for concerns.
        switch (index) {
            case 0:
                editText.setHint(R.string.cux_v2_please_describe_your_problem);
                break;
            case 1:
                editText.setHint(R.string.cux_v2_how_can_we_improve);
                break;
            case 2:
                editText.setHint("");
                rootView.findViewById(R.id.describeYourIssue).setVisibility(View.VISIBLE);

                break;
            default:
                editText.setHint(R.string.cux_v2_please_describe_your_concerns);
                break;
        }
        return rootView;
    }

    /**
     * Removing the watcher here pairs with the add in onResume, so it fires only while the
     * fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (editText != null && mTextWatcher != null) {
            editText.removeTextChangedListener(mTextWatcher);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (editText != null && mTextWatcher != null) {
            editText.addTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Attaches the new watcher at once when the field already exists, in addition to the attach in
     * onResume.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
        if (editText != null && mTextWatcher != null) {
            editText.addTextChangedListener(mTextWatcher);
        }
    }
}
