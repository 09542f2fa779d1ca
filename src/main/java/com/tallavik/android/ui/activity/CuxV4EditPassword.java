/*
 * Screen for changing the account password: the user types the current password and the new one
 * twice, and each edit reruns checkPassword to decide whether the save action in the app bar is
 * enabled. Tapping save hides the keyboard and hands off to ChangePasswordPresenter, which reads
 * the entries back through existingPasswordValue and newPasswordValue and answers through saved,
 * invalidCurrentPassword, onError or noNetwork. A forgot-password link drives
 * ForgotPasswordPresenter to mail a reset link, and hideProgress puts the link back. The first
 * new-password field also feeds the inherited strength meter through passwordCheck.
 */
package com.tallavik.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.PasswordRuleModel;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.auth.presenter.OOBECreateAccountPresenter;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.presenter.ChangePasswordPresenter;
import com.tallavik.android.ui.presenter.ForgotPasswordPresenter;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.utils.LoginUtils;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.ChangePasswordView;
import com.tallavik.android.ui.view.CreateAccountView;
import com.tallavik.android.ui.view.ForgotPasswordView;

import com.nulabinc.zxcvbn.Zxcvbn;
import com.google.android.material.snackbar.Snackbar;

/**
 * Implements both ChangePasswordView and ForgotPasswordView, so one activity answers callbacks
 * from two presenters, and shared methods such as hideProgress, noNetwork and onError serve both
 * flows.
 */
public class CuxV4EditPassword extends PasswordMeterActivity implements ChangePasswordView, ForgotPasswordView {
    private static final String TAG = "EditPassword";
    private View progress;
    private AppCompatEditText existing;
    private EditText password1, password2;
    private ChangePasswordPresenter mPresenter;

    private TextInputLayout existingPasswordHolder;
    private ToggleButton showPassword;
    private ToggleButton existingPasswordShow;
    private ToggleButton showPassword2;
    private AppCompatTextView forgetPass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The zxcvbn checker and both presenters are built before setContentView, and each
        // presenter receives this activity for both of its constructor arguments.
        passwordChecker = new Zxcvbn();
        mPasswordPresenter = new ForgotPasswordPresenter(this, this);
        mPresenter = new ChangePasswordPresenter(this, this);
        setContentView(R.layout.cux_v4_edit_password);
        passwordMeter = findViewById(R.id.passwordMeter);

        forgetPass = findViewById(R.id.forgetPass);
        sendLResetProgress = findViewById(R.id.sendLResetProgress);
        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is made invisible below and only hideProgress makes it visible again,
                // so this check drops further taps while a reset mail request is pending.
                if (forgetPass.getVisibility() != View.VISIBLE) {
                    return;
                }

                forgetPass.setVisibility(View.INVISIBLE);
                closeKeyboard();
                sendLResetProgress.setVisibility(View.VISIBLE);
                mPasswordPresenter.onSendReminderMail();
            }
        });

        existingPasswordHolder = findViewById(R.id.existingPasswordHolder);
        mStrengthMeterTv = findViewById(R.id.mStrengthMeterTv);
        showPassword = findViewById(R.id.showPassword);
        existingPasswordShow = findViewById(R.id.existingPasswordShow);
        showPassword2 = findViewById(R.id.showPassword2);
        progress = findViewById(R.id.progress);
        existing = findViewById(R.id.existingPassword);
        existing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the background removes the red stroke that invalidCurrentPassword sets,
                // so the error mark goes away as soon as the user edits the current password.
                existingPasswordHolder.setBackground(null);
                checkPassword();
            }
        });
        password1 = findViewById(R.id.password1);
        password2 = findViewById(R.id.password2);
        // The first new-password field gets a watcher that also updates the strength meter, while
        // the confirmation field only rechecks the match.
        password1.addTextChangedListener(newPasswordWatcher);
        password2.addTextChangedListener(mTextWatcher);

        mStrengthMeterColorOrange = getResources().getColor(R.color.create_account_strength_orange);
        mStrengthMeterColorGreen = getResources().getColor(R.color.zesty_green);

        // Each of the three fields is paired with its own toggle for showing or hiding its text.
        LoginUtils.setupShowHidePassword(password1, showPassword);
        LoginUtils.setupShowHidePassword(existing, existingPasswordShow);
        LoginUtils.setupShowHidePassword(password2, showPassword2);

        showBackButton();
    }

    /**
     * Fetched lazily on the first closeKeyboard call and reused after that.
     */
    InputMethodManager imm;

    /**
     * Enables save only when the current password has at least 8 characters and the new entry has
     * at least 8 and equals the confirmation. For example, with current "abcdefg1" and both new
     * fields "newpass12", save is enabled; if the confirmation is "Newpass12" it stays disabled,
     * and a 7-character current password disables it whatever the new fields hold.
     */
    private void checkPassword() {
        String c = existing.getText().toString();
        // existing.length() is the length of the same text as c, so the empty test is already
        // covered by the length test.
        if (TextUtils.isEmpty(c) || existing.length() < 8) {
            setMenuEnableState(false);
            return;
        }

        String s1 = password1.getText().toString();
        String s2 = password2.getText().toString();
        // The match test is exact, letter case included. The length
        // check on s1 already rules out an empty string, so the isEmpty test never changes the
        // result.
        setMenuEnableState(s1.length() >= 8 && !TextUtils.isEmpty(s1) && s1.equals(s2));
    }

    private void closeKeyboard() {
        // Hides the keyboard for each of the three fields, because focus may be in any of them
        // when a save or a reset request starts.
        if (imm == null)
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(password1.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(password2.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(existing.getWindowToken(), 0);
    }

    private void hideKeyboardAndSave(){
        closeKeyboard();
        // The keyboard is closed first, then the presenter starts the change and reads the current
        // values through the getters of this class.
        mPresenter.save();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cux_v4_save_text, menu);
        // saveMenuItem and save are inherited fields, and the clickable view is the item's custom
        // action view rather than the menu item itself.
        saveMenuItem = menu.findItem(R.id.action_save);
        save = (AppCompatTextView) saveMenuItem.getActionView().findViewById(R.id.saveItem);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the action view bypass onOptionsItemSelected, so this enabled check is
                // what keeps a disabled save from starting a request.
                if(!v.isEnabled()) return;
                hideKeyboardAndSave();
            }
        });
        // Starts disabled, and the next checkPassword call from a text change or from onResume
        // sets the real state.
        setMenuEnableState(false);

        return true;
    }

    private View sendLResetProgress;

    @Override
    public void enableSendEmailButton(boolean enable) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on resume so the save state matches whatever text the fields still hold.
        checkPassword();
    }

    @Override
    public void resetLinkSent() {
        Snackbar.make(findViewById(android.R.id.content), R.string.cux_forget_password_toast_text_sent_activity_forgot_password, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void resetLinkFailed() {
        Snackbar.make(findViewById(android.R.id.content), R.string.cux_forget_password_toast_text_error_send_activity_forgot_password, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The up button closes the screen with a cancelled result and no data.
        if(i == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if(i == R.id.action_save){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkPassword();
            passwordCheck(password1.getText().toString());
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkPassword();
        }
    };

    @Override
    public String getEmail() {
        // The address is the Login of the primary email in the cached user data of the
        // authentication model.
        return ModelCache.getInstance(this).getAuthenticationModel().getCachedUserData().GetPrimaryEmail().Login;
    }

    @Override
    public synchronized void hideProgress() {
        sendLResetProgress.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        forgetPass.setVisibility(View.VISIBLE);
    }

    @Override
    public void noNetwork() {
        UiUtils.createNoNetworkSnackbarAndShow(this, findViewById(android.R.id.content));
        // Hiding progress after the snackbar lets the user retry either action.
        hideProgress();
    }

    @Override
    public void unauthorized() {
        // An unauthorized answer is handled like a logout, which just closes this screen.
        onLoggedOut();
    }

    @Override
    public void userNotFound() {
        Snackbar.make(findViewById(android.R.id.content), R.string.cux_v7_user_not_found, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String s) {
        // Progress is hidden before the message so the link and fields are usable again while it
        // shows.
        hideProgress();
        Snackbar.make(findViewById(android.R.id.content), s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onEmailInvalid() {

    }

    @Override
    public String newPasswordValue() {
        return password1.getText().toString();
    }

    @Override
    public PasswordRuleModel[] getPasswordRules() {
        return OOBECreateAccountPresenter.checkRules(this, newPasswordValue());
    }

    @Override
    public String existingPasswordValue() {
        return existing.getText().toString();
    }

    @Override
    public void invalidCurrentPassword() {
        // The red stroke stays until the next edit of the current-password field clears it in
        // afterTextChanged.
        existingPasswordHolder.setBackgroundResource(R.drawable.bg_red_stroke);
    }

    /**
     * Returns RESULT_OK with the new email under the key "newEmail". When redirectIntent is set it
     * is started before finish, and a failure to start it is only logged, so the screen still
     * closes with the OK result.
     */
    @Override
    public void saved(String newEmail) {
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("newEmail", newEmail);
        setResult(RESULT_OK, intent);
        if (redirectIntent != null) {
            try {
                startActivity(redirectIntent);
            } catch (Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
        }
        finish();
    }

    @Override
    public void onLoggedOut() {
        finish();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public synchronized void showProgress(int progress, int total, boolean isUpload) {
        // The counts and upload flag are ignored, and only the spinner's visibility changes.
        this.progress.setVisibility(View.VISIBLE);
    }

    private Intent redirectIntent;

    private CreateAccountView mCreateAccountView = new CreateAccountView() {
        @Override
        public void close() {

        }

        @Override
        public void createAccountSuccess() {

        }

        @Override
        public void createAccountFailed(SynapseAuthenticationModel.Status status) {

        }

        @Override
        public String getPassword() {
            return password1.getText().toString();
        }

        @Override
        public String getTosFinalToken() {
            return null;
        }

        @Override
        public String getToSReadToken() {
            return null;
        }

        @Override
        public String getEmail() {
            return null;
        }

        @Override
        public void noNetwork() {

        }

        @Override
        public void showProgress(int millis, int max, boolean indeterminate) {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void setPasswordRules(PasswordRuleModel[] rules) {

        }

        @Override
        public void setTextTerms(SpannableString text) {

        }

        @Override
        public void setTextTermsMovement(MovementMethod movement) {

        }

        @Override
        public boolean isTermsAndConditionsChecked() {
            return false;
        }

        @Override
        public boolean isMarketingOptInChecked() {
            return false;
        }
    };

    @Override
    public Presenter getPresenter() {
        return null;
    }

    /**
     * Created in onCreate and used by the forgot link to send the reset mail.
     */
    ForgotPasswordPresenter mPasswordPresenter;
}
