package com.tallavik.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tallavik.android.auth.model.PasswordRuleModel;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseTFALoginActivity;
import com.tallavik.android.ui.components.CuxV2AccentedButton;
import com.tallavik.android.ui.fragment.FragmentConfirmDialog;
import com.tallavik.android.ui.presenter.ForgotPasswordPresenter;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.utils.LoginUtils;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.ForgotPasswordView;

import com.google.android.material.snackbar.Snackbar;
import com.facebook.login.LoginManager;

/**
 * Screen for linking an account by entering the password of an existing account. The link key,
 * email, avatar and nickname come in as intent extras built by createIntent. Leaving by back or
 * home logs the session out before finishing.
 */
public class CuxV2ActivityLinkAccount extends BaseTFALoginActivity implements ForgotPasswordView {

    SimpleDraweeView avatar;
    AppCompatTextView nickname;
    AppCompatTextView email;
    EditText password;
    ToggleButton showPassword;
    CuxV2AccentedButton signIn;
    AppCompatTextView forgetPass;

    private InputMethodManager imm;
    public static String KEY_LINK_KEY = "KEY_LINK_KEY";
    public static String KEY_EMAIL = "KEY_EMAIL";
    public static String KEY_AVATAR = "KEY_AVATAR";
    public static String KEY_NICKNAME = "KEY_NICKNAME";
    String mEmail;
    String mAvatar;
    String mNickname;
    boolean fromForgetPass = false;

    private AppCompatTextView errorMessage;

    private ForgotPasswordPresenter mForgotPasswordPresenter;
    private View forgetPassProgress;

    /**
     * Set only in onResume and onPause; volatile so a read from another thread sees the latest
     * value.
     */
    private volatile boolean isForeGround = false;
    private com.google.android.material.snackbar.Snackbar persistentSnackBar;

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    private void closeKeyboard() {
        if (imm == null)
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
    }

    /**
     * Any extra may be null. The screen then shows empty text and no avatar, and getSSILinkKey
     * returns null.
     */
    public static Intent createIntent(Context context, String email, String avatar, String nickname, String linkkey) {
        Intent intent = new Intent(context, CuxV2ActivityLinkAccount.class);
        intent.putExtra(KEY_EMAIL, email);
        intent.putExtra(KEY_AVATAR, avatar);
        intent.putExtra(KEY_NICKNAME, nickname);
        intent.putExtra(KEY_LINK_KEY, linkkey);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // A missing intent ends the screen before any view is bound, so no listener here ever runs
        // with null views.
        if (intent == null) {
            finish();
            return;
        }

        setContentView(R.layout.cux_v2_activity_link_account);
        initToolbar();
        forgetPassProgress = findViewById(R.id.forgetPassProgress);
        mForgotPasswordPresenter = new ForgotPasswordPresenter(this, this);

        // This screen signs in with an existing password, so no strength meter is shown.
        passwordMeterRequired = false;

        errorMessage = (AppCompatTextView) findViewById(R.id.errorMessage);
        avatar = (SimpleDraweeView) findViewById(R.id.avatar);
        nickname = (AppCompatTextView) findViewById(R.id.nickname);
        email = (AppCompatTextView) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        showPassword = (ToggleButton) findViewById(R.id.showPassword);

        forgetPass = (AppCompatTextView) findViewById(R.id.forgetPass);
        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the link is hidden, which is the state while a reminder mail
                // is being sent. This stops duplicate requests.
                if (v.getVisibility() != View.VISIBLE)
                    return;

                errorMessage.setVisibility(View.INVISIBLE);

                // Must be set before the presenter call, because showProgress checks it to skip
                // the general progress UI for this flow.
                fromForgetPass = true;
                forgetPass.setVisibility(View.INVISIBLE);
                forgetPassProgress.setVisibility(View.VISIBLE);
                closeKeyboard();

                mForgotPasswordPresenter.onSendReminderMail();
            }
        });
        LoginUtils.setupShowHidePassword(password, showPassword);
        mLinkKey = intent.getStringExtra(KEY_LINK_KEY);
        mEmail = intent.getStringExtra(KEY_EMAIL);
        mNickname = intent.getStringExtra(KEY_NICKNAME);
        mAvatar = intent.getStringExtra(KEY_AVATAR);
        avatar.setImageURI(mAvatar);
        email.setText(mEmail);
        nickname.setText(mNickname);

        signIn = (CuxV2AccentedButton) findViewById(R.id.signIn);
        // Stays disabled until afterTextChanged sees at least 8 characters.
        signIn.setEnabled(false);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard Go action obeys the same length rule as the button, so a short
                // password cannot be submitted from the keyboard.
                if (!signIn.isEnabled()) return false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                    return true;
                }
                return false;
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                errorMessage.setVisibility(View.INVISIBLE);
                // More than 7 means at least 8 characters. For example, 7 characters leave the
                // button disabled and 8 enable it.
                signIn.setEnabled(s.length() > 7);
            }
        });
        // The user is not signed in yet on this screen, so the base login requirement is turned
        // off.
        setLoginRequired(false);
        showBackButton();
    }


    @Override
    public void onBackPressed() {
        logoutAndFInish();
    }

    private void logoutAndFInish() {
        // Logout failures are ignored so the screen always finishes.
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
        }
        finish();
    }


    private void login() {
        closeKeyboard();
        mLoginPresenter.loginStart();
    }

    @Override
    public PasswordRuleModel[] getPasswordRules() {
        return null;
    }

    @Override
    public void enableSendEmailButton(boolean enable) {
    }

    @Override
    public void onEmailInvalid() {

    }

    /**
     * Each forgot-password result clears fromForgetPass, so later progress requests show normally
     * again.
     */
    @Override
    public void resetLinkSent() {
        fromForgetPass = false;
        // L10N: Callout that password reset link has been sent out to user through email.
        Snackbar.make(findViewById(android.R.id.content), R.string.cux_forget_password_toast_text_sent_activity_forgot_password, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void resetLinkFailed() {
        fromForgetPass = false;
        // L10N: Error message when attempting to send reset password link, due to server error.
        Snackbar.make(findViewById(android.R.id.content), R.string.cux_forget_password_toast_text_error_send_activity_forgot_password, Snackbar.LENGTH_SHORT).show();
        // A failed reset mail closes the whole screen, not only the message.
        finish();
    }

    @Override
    public void userNotFound() {
        fromForgetPass = false;
        Snackbar.make(findViewById(android.R.id.content), R.string.cux_v7_user_not_found, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public synchronized void showProgress(final int percent, final int stringCode, final boolean watchdog) {
        // During the forgot-password request only the inline spinner next to the link is shown.
        if (fromForgetPass) {
            return; // dont show progress
        }
        super.showProgress(percent, stringCode, watchdog);
    }

    @Override
    public synchronized void hideProgress() {
        super.hideProgress();
        // Restores the forgot-password link and hides its spinner on every hide, whatever flow
        // started the progress.
        forgetPass.setVisibility(View.VISIBLE);
        forgetPassProgress.setVisibility(View.GONE);
    }

    @Override
    public void noNetwork() {
        UiUtils.createNoNetworkSnackbarAndShow(this, findViewById(android.R.id.content));
    }

    @Override
    public String getPassword() {
        return password.getText().toString();
    }

    @Override
    public String getSSILinkKey() {
        return mLinkKey;
    }

    @Override
    public void onLoginFailedGeneral(String message) {
        super.onLoginFailedGeneral(message);
        // The delay gives the failure message from the base class time to show before the screen
        // closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);

    }

    @Override
    public void onNonSDKSSI(String ssi) {
    }

    @Override
    public void onLoginSuccess() {
        // L10N: Text for confirm button displayed when dialog for successfully linked account shows.
        FragmentConfirmDialog fragmentConfirmDialog = new FragmentConfirmDialog.Builder(this).
                setTitle(getString(R.string.cux_v_7account_linked)).
                setMessage(getString(R.string.cux_v7_you_can_now_signin)).
                setConfirmLabel(getString(R.string.cux_rzr_dialog_single_button)).
                setTitleGravity(Gravity.CENTER).
                setMessageGravity(Gravity.LEFT).build();
        fragmentConfirmDialog.setOnConfirmListener(new FragmentConfirmDialog.OnConfirmListener() {
            @Override
            public void onOkay() {
            }

            @Override
            public void onCancel() {
            }

            // RESULT_OK is set only when the success dialog is dismissed, not when it first shows.
            @Override
            public void onDisimis() {
                setResult(RESULT_OK);
                finish();
            }
        });
        fragmentConfirmDialog.show(getFragmentManager(), "werw");
    }

    @Override
    public void onLoggedOut() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            logoutAndFInish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After one of these request codes returns OK, the login is retried with the password
        // already entered.
        if ((REQUEST_CODE_TAC_SIGNUP == requestCode
                || REQUEST_CODE_TAC_SIGNIN == requestCode
                || requestCode == REQUEST_CODE_TAC_SSI)
                && resultCode == RESULT_OK) {
            login();
        }
    }

    @Override
    public void onLogsGathered(String path) {
        System.out.print("");
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeGround = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeGround = true;
    }
}
