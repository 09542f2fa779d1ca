/*
 * Shows the expired or unverified account screen and checks whether the user's email has since
 * been verified. Without a registration key it does the check itself: each resume binds the
 * profile pubsub service and refreshes the account, and the continue button, a profile change
 * callback and a refresh all end in gotoLogin. gotoLogin fetches user data on a background task
 * and finishes the screen once the displayed email matches a verified login. With a registration
 * key, continue and resend go through a VerifyExpiredPresenter, which reports back through the
 * view methods below. The email shown comes from an extra or, failing that, from the cached user
 * data.
 */
package com.tallavik.android.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.LoginData;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.models.Data;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.presenter.VerifyExpiredPresenter;
import com.tallavik.android.auth.services.ProfilePubsubListener;
import com.tallavik.android.ui.utils.Constants;
import com.tallavik.android.ui.utils.LoginUtils;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.VerifyExpiredView;

import java.io.IOException;
import java.util.ArrayList;

import com.google.android.material.snackbar.Snackbar;

public class VerifyExpiredActivity extends BaseActivity implements VerifyExpiredView, ProfilePubsubListener.IProfileChange {
    private static final String TAG = VerifyExpiredActivity.class.getSimpleName();
    /**
     * The binding is used only to learn when the service is up. Its binder is ignored, and the
     * activity joins the listener's profile change observers so that onEmailVerify can be called.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The observer is registered only while the service is bound; onPause (an unbind does
            // not call onServiceDisconnected) and onServiceDisconnected remove it again.
            ProfilePubsubListener.getInstance().addProfileChangeObserver(VerifyExpiredActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            ProfilePubsubListener.getInstance().removeProfileChangeObserver(VerifyExpiredActivity.this);
        }
    };
    /**
     * Both are taken from the launch extras. If the email extra is missing, mEmail may be filled
     * by the background lookup in onCreate, and it becomes an empty string if it is still null
     * before it is shown.
     */
    private String mEmail, mPassword;
    private AppCompatTextView email, unverifiedError;
    private VerifyExpiredPresenter mPresenter;
    private String mRegistrationKey;
    /**
     * When true, the email lookup in onCreate builds a presenter once it finishes, replacing any
     * presenter created from the registration key.
     */
    private boolean sendEmailNow = false;

    @Override
    public void onBackPressed() {
        // Back leads to the logout prompt only for a logged-in user; otherwise the press is
        // swallowed and the screen stays.
        if (ModelCache.getInstance(this).getAuthenticationModel().isLoggedIn()) {
            askToLogout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without an active authenticated certificate the screen finishes right after
        // super.onCreate, so no layout or listeners are set up.
        if (!CertAuthenticationModel.getInstance().hasActiveAuthenticatedCert()) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // The extras are read before super.onCreate, so the fields are set by the time the base
        // class runs.
        Intent intent = getIntent();
        mEmail = intent.getStringExtra("com.tallavik.cux.base.IntentFactory.VERIFY_EXPIRED_EMAIL_EXTRA");
        mPassword = intent.getStringExtra("com.tallavik.cux.base.IntentFactory.VERIFY_EXPIRED_PASSWORD_EXTRA");
        mRegistrationKey = intent.getStringExtra("com.tallavik.cux.base.IntentFactory.VERIFY_EXPIRED_REGISTRATION_KEY_EXTRA");
        sendEmailNow = intent.getBooleanExtra("sendEmailNow", false);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.cux_v5_expired_account);

        unverifiedError = findViewById(R.id.unverifiedError);
        email = findViewById(R.id.email);

        // With no email extra, the address is looked up in the background from email logins 0 and
        // 1. Each index has its own try, so a failure on the first still checks the second, and an
        // unverified login at index 1 overwrites one at index 0.
        if (mEmail == null) {
            new AsyncTask<String, String, String>() {
                @Override
                public String doInBackground(String... params) {
                    try {
                        LoginData data = ModelCache.getInstance(VerifyExpiredActivity.this).getAuthenticationModel().getUserDataV7().GetEmailLogin(0);
                        if (!data.Verified) {
                            mEmail = data.Login;
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, Log.getStackTraceString(ex));
                    }

                    try {
                        LoginData data = ModelCache.getInstance(VerifyExpiredActivity.this).getAuthenticationModel().getUserDataV7().GetEmailLogin(1);
                        if (!data.Verified) {
                            mEmail = data.Login;
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, Log.getStackTraceString(ex));
                    }
                    return mEmail;
                }

                @Override
                public void onPostExecute(String aVoid) {
                    super.onPostExecute(aVoid);
                    if (mEmail == null) {
                        mEmail = "";
                    }
                    // onPostExecute runs on the main thread after onCreate has returned, so a
                    // presenter made here replaces the one made below from the registration key.
                    if (sendEmailNow) {
                        mPresenter = new VerifyExpiredPresenter(VerifyExpiredActivity.this, VerifyExpiredActivity.this, mRegistrationKey);
                    }
                    email.setText(mEmail);

                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            if (mEmail == null) {
                mEmail = "";
            }
            email.setText(mEmail);
        }
        if (mRegistrationKey != null) {
            mPresenter = new VerifyExpiredPresenter(VerifyExpiredActivity.this, VerifyExpiredActivity.this, mRegistrationKey);
        }
        // Passing true lets a still-unverified result show the error text.
        findViewById(R.id.btn_continue_verification_expired).setOnClickListener(view -> gotoLogin(true));

        AppCompatTextView btn = findViewById(R.id.btn_resend_email);
        LoginUtils.setupResendEmail(btn);
        // The presenter is built on the first tap if none exists, even when the registration key
        // is null.
        btn.setOnClickListener(v -> {
                    if (mPresenter == null) {
                        mPresenter = new VerifyExpiredPresenter(VerifyExpiredActivity.this, VerifyExpiredActivity.this, mRegistrationKey);
                    }
                    mPresenter.onResendEmail();
                }
        );
        setLoginRequired(false);
        showBackButton();
    }

    private void gotoLogin(boolean isActivityQuit) {
        if (mRegistrationKey == null) {
            new AsyncTask<String, String, Object>() {
                @Override
                public Object doInBackground(String... email) {
                    try {
                        String copSession = ModelCache.getInstance(VerifyExpiredActivity.this).getAuthenticationModel().refreshAndGetCopSessionToken();
                        LoginData loginData;
                        UserDataV7 loginCachedData = ModelCache.getInstance(VerifyExpiredActivity.this).getAuthenticationModel().getCachedUserData();
                        UserDataV7 userDataV7 = ModelCache.getInstance(VerifyExpiredActivity.this).getAuthenticationModel().getUserDataV7(loginCachedData.getUUID(), copSession);

                        if (userDataV7 != null) {
                            // The fetched data is also stored in the shared static
                            // Constants.cachedAccountData.
                            Constants.cachedAccountData = userDataV7;
                            loginData = userDataV7.GetEmailLogin(0);
                            if (loginData != null && loginData.Verified) {
                                String login = loginData.Login;
                                if (login != null && login.toLowerCase().equals(email[0])) {
                                    return true;
                                }
                            }

                            loginData = userDataV7.GetEmailLogin(1);
                            if (loginData != null && loginData.Verified) {
                                String login = loginData.Login;
                                if (login != null && login.toLowerCase().equals(email[0])) {
                                    return true;
                                }
                            }
                        }
                    } catch (IOException ioe) {
                        Log.e(TAG, Log.getStackTraceString(ioe));
                        // An IOException is returned as the result object rather than false, so
                        // onPostExecute can tell a network failure apart; any other exception
                        // falls through to false.
                        return ioe;
                    } catch (Exception exception) {
                        Log.e(TAG, Log.getStackTraceString(exception));
                    }
                    return false;
                }

                @Override
                public void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // The task may finish after the user has left, so nothing is touched on a
                    // finishing or destroyed activity.
                    if (!isFinishing() && !isDestroyed()) {
                        if (!isCancelled()) {
                            if (o instanceof Boolean) {
                                if ((boolean) o) {
                                    finish();
                                } else if (isActivityQuit) {
                                    stillUnverified();
                                }
                            } else if (o instanceof IOException) {
                                noNetwork();
                            }
                        }
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email.getText().toString().toLowerCase());
        } else {
            // Any earlier error is hidden before the presenter runs its own check; with no
            // presenter, the click does nothing.
            unverifiedError.setVisibility(View.INVISIBLE);
            if (mPresenter == null)
                return;
            mPresenter.onContinue();
        }
    }


    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public String getPassword() {
        return mPassword;
    }

    @Override
    public void stillUnverified() {
        unverifiedError.setVisibility(View.VISIBLE);
    }

    @Override
    public void unableToExtractEmail() {

    }

    public void launchStartActivity() {
        Intent startIntent = IntentFactory.createStartIntent(this);
        startActivity(startIntent);
        finish();
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public String getToSReadToken() {
        return null;
    }

    @Override
    public void show2FaDialog(Data data) {

    }

    @Override
    public void ssoLoginSuccess() {

    }

    @Override
    public void ssiConflict(String PhoneNumber, String Message, String Type, String Settings) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showTOS(String userId, String TOS) {

    }

    @Override
    public void lowBackupCodes(int ssiId, String userId, String sessionToken) {

    }

    @Override
    public void showBackupCodes(ArrayList<String> recoveryCodes) {

    }

    public void launchCreateRazerIdActivity() {
        startActivity(IntentFactory.CreateRazerIdIntent(this, IntentFactory.getLandingPageIntent(this)));
        finish();
    }


    @Override
    public void hideErrorMessage() {

    }

    @Override
    public void verificationResendFailed(final SynapseAuthenticationModel.Status status) {
        Log.v(TAG, "verificationResendFailed: " + status);
        String messageToDisplay = status.message;
        // The text shown depends on the status code. NO_NETWORK shows the network snackbar and
        // returns. An AUTHENTICATION message containing "banned" becomes the flood-check hint.
        // LOGIN_ID_NOT_VERIFIED always uses the resend hint, and other codes keep the status
        // message.
        switch (status.code) {
            case NO_NETWORK:
                noNetwork();
                return;
            case AUTHENTICATION:
                if (status.message != null && status.message.contains("banned")) {
                    messageToDisplay = getString(R.string.cux_login_verify_floodcheck_hint);
                }
                break;
            case LOGIN_ID_NOT_VERIFIED:
                messageToDisplay = getString(R.string.cux_login_verify_resend_hint);
                break;
        }
        // A null or empty message falls back to the generic resend-failure text.
        Toast.makeText(this, TextUtils.isEmpty(messageToDisplay) ?
                getResources().getString(R.string.cux_email_verify_toast_text_error_send_activity_verify_expired)
                : messageToDisplay, Toast.LENGTH_LONG).show();
    }

    @Override
    public void verificationResent() {
        Log.v(TAG, "verificationResent");
        Snackbar.make(findViewById(android.R.id.content),
                R.string.cux_email_verify_toast_text_resent,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void noNetwork() {
        UiUtils.createNoNetworkSnackbarAndShow(this, findViewById(android.R.id.content));
    }

    /**
     * This is called through the profile change observer registered on service connection. The
     * refresh ends in a silent gotoLogin that finishes the screen if the email now checks out.
     */
    @Override
    public void onEmailVerify() {
        refreshAccount(false);
    }

    @Override
    public void onProfileUpdate() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The observer is also removed here because unbindService does not trigger
        // onServiceDisconnected.
        if (ProfilePubsubListener.getInstance() != null)
            ProfilePubsubListener.getInstance().removeProfileChangeObserver(VerifyExpiredActivity.this);
        // unbindService throws when the connection was never bound, as when a registration key
        // skipped binding in onResume, so the exception is only logged.
        try {
            unbindService(mServiceConnection);

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Binding and the account refresh happen only when there is no registration key. Each
        // resume repeats them, matching the unbind in onPause.
        if(mRegistrationKey == null) {
            Intent intentPubsub = new Intent(this, ProfilePubsubListener.class);
            bindService(intentPubsub, mServiceConnection, BIND_AUTO_CREATE);

            refreshAccount(false);
        }
    }

    /**
     * Fetches user data using the cached UUID and a refreshed session token, ignoring the return
     * value and any error, then always calls gotoLogin, which does its own fetch. Both callers
     * pass false, so a still-unverified account shows no error.
     */
    private void refreshAccount(final boolean fromResume) {
        new AsyncTask<String, String, Boolean>() {
            @Override
            public Boolean doInBackground(String... emails) {

                try {
                    String uuid = ModelCache.getInstance(VerifyExpiredActivity.this).getAuthenticationModel().getCachedUserData().getUUID();
                    String copSession = ModelCache.getInstance(VerifyExpiredActivity.this).getAuthenticationModel().refreshAndGetCopSessionToken();
                    ModelCache.getInstance(VerifyExpiredActivity.this).getAuthenticationModel().getUserDataV7(uuid, copSession);

                } catch (Exception ex) {
                    Log.e(TAG, Log.getStackTraceString(ex));
                    Log.e("exceptionCaught", "exception:" + ex);
                }
                System.out.print("");
                return null;
            }

            @Override
            public void onPostExecute(Boolean aVoid) {
                super.onPostExecute(aVoid);
                gotoLogin(fromResume);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onAccountDeleted() {

    }

    @Override
    public String getTosFinalToken() {
        return null;
    }

    @Override
    public void onLoginFailed(SynapseAuthenticationModel.Status s) {
        // A failed login sends the user back to the start screen.
        Intent startIntent = IntentFactory.createStartIntent(this);
        startActivity(startIntent);
        finish();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoggedOut() {
        // Unlike launchStartActivity, a logout here just closes this activity without opening the
        // start screen.
        finish();
    }
}
