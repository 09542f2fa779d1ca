/*
 * Hosts an email field and a password field, reports on every keystroke whether sign-in should be
 * enabled, and tells a listener when the keyboard's Done or Go action fires on the password.
 * onCreateView inflates the layout, binds the views, starts the entry animations and attaches the
 * listeners, so the view setters below only work after it has run. Both text watchers feed
 * onFieldUpdated, which keeps one flag per field and sends the combined result to the validation
 * listener. Other setters lock or unlock the email field and toggle password visibility.
 */
package com.tallavik.android.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.tallavik.android.auth.model.CredentialsModel;
import com.tallavik.android.auth.model.PasswordRuleModel;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.view.DoneActionFired;
import com.tallavik.android.ui.view.EmailPasswordFieldsValidation;
import com.tallavik.android.ui.view.EmailPasswordView;

public class EmailPasswordFragment extends Fragment
        implements EmailPasswordView
{
    private static final String TAG = "EmailPasswordFragment";

    /**
     * Called from the password editor-action listener; while it is null, Done and Go do nothing
     * beyond the default keyboard handling.
     */
    private DoneActionFired mDoneActionListener;

    public EditText mEmail, mPassword;
    ImageView mShowPasswordImageView, mEmailBlackBarImageView, mPassBlackBarImageView;
    AppCompatTextView mEmailTextView, mPasswordTextView;

    private PasswordRuleModel[] mPasswordRules;
    /**
     * Both flags start false, so the reported state stays false until each field has been edited
     * at least once.
     */
    private boolean mEmailFilled;
    private boolean mPasswordFilled;
    /**
     * Gets both the raw password text and the combined enable state; while it is null, only the
     * flags are updated.
     */
    EmailPasswordFieldsValidation mOnValidationListener;

    private TextWatcher mPasswordTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged already receives the updated content in s, so validation always sees
            // the whole current password; the view id tells onFieldUpdated which field changed.
            onFieldUpdated(mPassword.getId(), s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    private TextWatcher mEmailTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same routing as the password watcher, keyed by the email field's id.
            onFieldUpdated(mEmail.getId(), s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Must run before anything in onCreateView touches these fields, since they are null until
     * bound here.
     */
    private void injectViews(View view)
    {
        mEmail = (EditText) view.findViewById(R.id.email_et);
        mPassword = (EditText) view.findViewById(R.id.password_et);
        mEmailBlackBarImageView = (ImageView) view.findViewById(R.id.iv_email_black_bar);
        mPassBlackBarImageView = (ImageView) view.findViewById(R.id.iv_pass_black_bar);
        // The button is cast to ImageButton but stored in an ImageView field, which is all that
        // setImageResource and setOnClickListener need.
        mShowPasswordImageView = (ImageButton) view.findViewById(R.id.ib_show_password);
        mEmailTextView = (AppCompatTextView) view.findViewById(R.id.iv_email_text);
        mPasswordTextView = (AppCompatTextView) view.findViewById(R.id.iv_password_text_view);
    }

    /**
     * Sign-in is enabled only when the email is non-empty and the password passes the rules; each
     * field's flag keeps its last result until that field changes again.
     */
    private void onFieldUpdated(int id, String value)
    {
        // Worked case: the password already passed its rules, then the user types "a" in the email
        // field, so mEmailFilled becomes true and the listener gets true; deleting that "a" leaves
        // an empty value and sends false.
        boolean enableSign = false;
        if (id == (R.id.password_et))
        {
            mPasswordFilled = CredentialsModel.ValidatePassword(value, mPasswordRules);
            // The validation listener is told about the new password when one is set.
            if (mOnValidationListener != null)
                mOnValidationListener.onPasswordTextChanged(value);
        }
        else if(id == R.id.email_et)
        {
            // The email is only checked for being non-empty; its format is not checked here.
            if(value != null && !value.isEmpty()) mEmailFilled = true;
            else mEmailFilled = false;
        }

        // Sent on every keystroke in either field, so the listener always gets the combined state
        // rather than a per-field result.
        if (mOnValidationListener != null)
        {
            if (mEmailFilled && mPasswordFilled)
                enableSign = true;
            mOnValidationListener.onValidationUpdated(enableSign);
        }
    }

    /**
     * These check the label views, not the EditTexts, so they report the labels' focus.
     */
    public boolean doesEmailHaveFocus()
    {
        return mEmailTextView.hasFocus();
    }

    public boolean doesPasswordHaveFocus()
    {
        return mPasswordTextView.hasFocus();
    }

    /**
     * Both values are trimmed, so a password with leading or trailing spaces is returned without
     * them.
     */
    @Override
    public String getEmail(){
        return mEmail.getText().toString().trim();
    }

    @Override
    public String getPassword(){
        return mPassword.getText().toString().trim();
    }

    @Override
    public String getToSReadToken() {
        // Neither ToS token is supplied by this view; both getters return null.
        return null;
    }

    @Override
    public String getTosFinalToken() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.cux_fragment_email_password, container, false);

        injectViews(view);

        // The email row's bar, label and field start animating as soon as the view is created.
        Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.cux_slide_in_left);
        mEmailBlackBarImageView.startAnimation(animation1);

        Animation animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.cux_fade_in);
        mEmailTextView.startAnimation(animation4);

        Animation animation7 = AnimationUtils.loadAnimation(getActivity(), R.anim.cux_fade_in);
        mEmail.startAnimation(animation7);

        // Returning false leaves the default IME handling in place after notifying the done
        // listener.
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Other actions, such as Next, do not reach the done listener.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO)
                {
                    if (mDoneActionListener != null)
                        mDoneActionListener.onDoneActionFired();
                }

                return false;
            }
        });

        // The delayed variants stagger the password row so it appears after the email row.
        Animation animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.cux_fade_in_delay);
        mShowPasswordImageView.startAnimation(animation3);

        Animation animation5 = AnimationUtils.loadAnimation(getActivity(), R.anim.cux_fade_in);
        mPasswordTextView.startAnimation(animation5);

        Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.cux_slide_in_left_delayed);
        mPassBlackBarImageView.startAnimation(animation2);

        mShowPasswordImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                showPasswordClicked();
            }
        });


        // Watchers are attached last, so the animation setup above triggers no validation. Text
        // set in code, as in setEmailNonEditable, also fires them.
        mPassword.addTextChangedListener(mPasswordTextWatcher);
        mEmail.addTextChangedListener(mEmailTextWatcher);

        return view;
    }

    public void resetToNormalMode()
    {
        // Only the colour and input type are restored; the locked email text stays in the field.
        mEmail.setTextColor(Color.parseColor("#FFFFFF"));
        mEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public void setDoneActionListener(DoneActionFired value)
    {
        // May be set before or after onCreateView; the editor-action listener reads the field each
        // time it fires.
        mDoneActionListener = value;
    }

    /**
     * TYPE_NULL stops keyboard input; resetToNormalMode restores the email input type and white
     * text.
     */
    public void setEmailNonEditable(String value)
    {
        // Because the email watcher is already attached, setting the text here also recomputes
        // mEmailFilled and notifies the validation listener.
        mEmail.setText(value);
        mEmail.setInputType(InputType.TYPE_NULL);
        mEmail.setTextColor(Color.parseColor("#999999"));
        // Moves the cursor to the password so the user can carry on there with the email locked.
        mPassword.requestFocusFromTouch();
        mPassword.requestFocus();
    }

    public void setOnValidationListener(EmailPasswordFieldsValidation listener)
    {
        mOnValidationListener = listener;
    }

    public void setPasswordRules(PasswordRuleModel[] rules)
    {
        // The rules are read again on each password edit, so new rules do not recheck the current
        // text until the next keystroke.
        mPasswordRules = rules;
    }

    /**
     * 144 and 129 are the text-visible-password and text-password input types; changing the input
     * type moves the cursor, so the selection is saved first and put back after.
     */
    public void showPasswordClicked()
    {
        int tmpIndexStart = mPassword.getSelectionStart();
        int tmpIndexEnd = mPassword.getSelectionEnd();

        // Any input type other than 144, including whatever the layout sets at the start, switches
        // the field to 144 on the first click; a second click switches it to 129.
        if (mPassword.getInputType() == 144)
        {
            mPassword.setInputType(129);
            mShowPasswordImageView.setImageResource(R.drawable.ic_show_password_white);
        }
        else
        {
            mPassword.setInputType(144);
            mShowPasswordImageView.setImageResource(R.drawable.ic_show_password_off_white);
        }

        // Putting the saved range back keeps the cursor or highlighted text where the user left
        // it, for example a cursor at index 5 stays at 5.
        mPassword.setSelection(tmpIndexStart, tmpIndexEnd);
    }
}
