/*
 * Shows a confirm or error dialog whose settings travel from a Builder through the fragment's
 * arguments Bundle. Builder.build or buildErrorDialog fills in defaults and calls createInstance,
 * which packs the title, body, button labels, gravities and a type code under string keys.
 * onCreateView reads the same keys to pick a layout and fill the views. onCreateDialog sets the
 * window background, and onResume widens the dialog to the display width minus a margin on each
 * side. Button clicks, cancel and dismiss are passed to an optional OnConfirmListener set through
 * setOnConfirmListener.
 */
package com.tallavik.android.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.components.CuxV2AccentedButton;
import com.tallavik.android.ui.utils.UiUtils;

/**
 * Fragment Confirm Dialog
 */
public class FragmentConfirmDialog extends DialogFragment
{
    /**
     * Type codes stored under "type"; onCreateView treats any value other than 1 as a confirm
     * dialog.
     */
    private static final int TYPE_CONFIRM = 0;
    private static final int TYPE_ERROR = 1;

    private OnConfirmListener mListener;
    private AppCompatTextView title, body;
    private CuxV2AccentedButton okay, cancel;
    private int type;
    private Dialog thisDialog;

    /**
     * The values are kept in arguments because the framework restores arguments when it recreates
     * the fragment. The keys written here must match the ones read in onCreateView.
     */
    private static FragmentConfirmDialog createInstance(String title, String message, String confirmLabel, String cancelLabel, int titleGravity, int messageGravity, int type)
    {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("body", message);
        // A null cancel label is stored as it is, and onCreateView hides the cancel button in that
        // case.
        bundle.putString("cancel", cancelLabel);
        bundle.putString("ok", confirmLabel);
        bundle.putInt("titleGravity", titleGravity);
        bundle.putInt("messageGravity", messageGravity);
        bundle.putInt("type", type);

        FragmentConfirmDialog dialog = new FragmentConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Runs on back press or a touch outside; the framework then dismisses the dialog, so the
     * listener also gets onDisimis.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (mListener != null)
            mListener.onCancel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog comes from the base class and is kept in a field. Its window background comes
        // from R.color.transparent, so only the inflated layout's own background shows.
        thisDialog = super.onCreateDialog(savedInstanceState);
        thisDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The window gets no title of its own; the title is shown by the layout's title view.
        thisDialog.setTitle(null);

        return thisDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // Needs the arguments set by createInstance, because getArguments is null otherwise. A
        // missing key reads as 0, which is TYPE_CONFIRM.
        type = bundle.getInt("type");
        View view;

        switch (type)
        {
            case TYPE_CONFIRM:
                // Inflated with no parent, so the root layout params are not resolved against a
                // container.
                view = inflater.inflate(R.layout.cux_v7_confirm_dialog, null, false);
                break;
            case TYPE_ERROR:
                view = inflater.inflate(R.layout.cux_v7_error_dialog, null, false);
                break;
            default:
                view = inflater.inflate(R.layout.cux_v7_confirm_dialog, null, false);
                break;
        }

        title = (AppCompatTextView)view.findViewById(R.id.title);
        title.setText(bundle.getString("title"));

        // The title is made visible only when it has text. An empty title, which is the Builder's
        // default, keeps the visibility the layout declares.
        if (title.getText().length() > 0)
            title.setVisibility(View.VISIBLE);

        body = (AppCompatTextView)view.findViewById(R.id.body);
        body.setText(bundle.getString("body"));

        // The Builder defaults are Gravity.CENTER for the title and Gravity.LEFT for the body.
        int set = bundle.getInt("titleGravity");
        title.setGravity(set);

        set = bundle.getInt("messageGravity");
        body.setGravity(set);

        cancel = (CuxV2AccentedButton)view.findViewById(R.id.cancel);

        String tmp = bundle.getString("cancel");

        // The Builder passes mCancelLabel through unchanged, so a dialog built without
        // setCancelLabel shows only the okay button.
        if (tmp != null)
        {
            cancel.setText(bundle.getString("cancel"));
            cancel.setVisibility(View.VISIBLE);
        }
        else
            cancel.setVisibility(View.GONE);

        okay = (CuxV2AccentedButton)view.findViewById(R.id.ok);
        okay.setText(bundle.getString("ok"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Because the dialog is dismissed, the listener also gets onDisimis through
                // onDismiss, in addition to onCancel.
                dismiss();

                if (mListener != null)
                    mListener.onCancel();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // As with cancel, dismissing also leads to onDisimis, so the listener sees two
                // callbacks for one tap.
                dismiss();

                if (mListener != null)
                    mListener.onOkay();
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (mListener != null)
            mListener.onDisimis();
    }

    @Override
    public void onResume() {
        // The width is set here, where the dialog window exists, and the height is left as it is.
        // Example: if the display is 1080 wide and UiUtils.dpToPixel(32) returns 84, the width is
        // 1080 - 168 = 912.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        WindowManager wm = getActivity().getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        float margin = 32.0f;

        params.width = size.x - (2 * UiUtils.dpToPixel(margin));

        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    /**
     * Returns this so the call can be chained after Builder.build. The listener is a plain field
     * and is not stored in the arguments, so it is not restored when the fragment is recreated.
     */
    public FragmentConfirmDialog setOnConfirmListener(OnConfirmListener listener)
    {
        mListener = listener;
        return this;
    }

    /**
     * Callbacks for the okay, cancel and dismiss outcomes. Each call site checks for a null
     * listener first.
     */
    public interface OnConfirmListener
    {
        abstract void onOkay();
        abstract void onCancel();
        abstract void onDisimis();
    }

    /**
     * Collects the dialog settings. A title or body that was never set becomes an empty string,
     * and a missing confirm label becomes R.string.ok from the context.
     */
    public static class Builder
    {
        private Context mContext;

        private String mTitle;
        private String mConfirmLabel;
        private String mCancelLabel;
        private String mBody;

        private int mTitleGravity = Gravity.CENTER;
        private int mMessageGravity = Gravity.LEFT;

        public Builder(Context context)
        {
            mContext = context;
        }

        public FragmentConfirmDialog build()
        {
            if (mConfirmLabel == null)
                mConfirmLabel = mContext.getString(R.string.ok);

            String cancelLabel = mCancelLabel;

            if (mTitle == null)
                mTitle = "";
            if (mBody == null)
                mBody = "";

            return createInstance(
                    mTitle,
                    mBody,
                    mConfirmLabel,
                    cancelLabel,
                    mTitleGravity,
                    mMessageGravity,
                    TYPE_CONFIRM
            );
        }

        /**
         * Uses the same defaults as build but chooses the error layout.
         */
        public FragmentConfirmDialog buildErrorDialog()
        {
            if (mConfirmLabel == null)
                mConfirmLabel = mContext.getString(R.string.ok);

            String cancelLabel = mCancelLabel;

            if (mTitle == null)
                mTitle = "";
            if (mBody == null)
                mBody = "";

            return createInstance(
                    mTitle,
                    mBody,
                    mConfirmLabel,
                    cancelLabel,
                    mTitleGravity,
                    mMessageGravity,
                    TYPE_ERROR
            );
        }

        public Builder setCancelLabel(String cancelLabel) {
            mCancelLabel = cancelLabel;
            return this;
        }

        public Builder setConfirmLabel(String confirmLabel) {
            mConfirmLabel = confirmLabel;
            return this;
        }

        public Builder setMessage(String message) {
            mBody = message;
            return this;
        }

        public Builder setMessageGravity(int messageGravity) {
            mMessageGravity = messageGravity;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitleGravity(int titleGravity) {
            mTitleGravity = titleGravity;
            return this;
        }
    }
}
