/*
 * Shows the cached signed-in account's email, nickname and avatar, and lets the user either
 * continue with that account or switch accounts. Pressing continue needs terms-of-service consent
 * first; when consent is not known, a GetConsentTask fetches it in the background and may open a
 * TosWebViewFragment, whose accept callback resumes sign-in. Sign-in runs one of three loaders
 * chosen by id: a legacy loader whose success chains into a token-generation loader, or a
 * user-data loader. onLoadFinished turns each result into the landing screen, a no-network
 * snackbar, a toast, or a logout back to the splash intent. The click handler, the consent task
 * and the TOS callbacks share the hasConsent, fromContinue and lastTask fields.
 */
package com.tallavik.android.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tallavik.android.auth.base.CommonConstants;
import com.tallavik.android.auth.certificate.AUTHENTICATION_METHOD;
import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.certificate.GeneratOldTokens;
import com.tallavik.android.auth.certificate.Legacy2_4Loader;
import com.tallavik.android.auth.certificate.UserDataJWTV7Loader;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.auth.model.TosModel;
import com.tallavik.android.auth.utils.AuthUtils;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.core.InvalidRefreshTokenException;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.ServerErrorException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.components.CuxV2AccentedButton;
import com.tallavik.android.ui.dialogs.TosWebViewFragment;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.SSOStartView;
import com.tallavik.android.ui.view.certificate.GenerateOldTokensView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionLogger;
import unnamed.LogFormatter;

public class SSOStartActivity extends BgCustomizableActivity implements SSOStartView, View.OnClickListener, GenerateOldTokensView,
        LoaderManager.LoaderCallbacks<Object>, TosWebViewFragment.TosWebviewListener {
    private static final String TAG = SSOStartActivity.class.getSimpleName();
    /**
     * Loader ids; each must be distinct because onCreateLoader and onLoadFinished tell the loaders
     * apart only by id.
     */
    private static final int USER_DATA_LOADER = 602;
    private static final int LEGACY_2_4_LOADER = 604;
    private static final int LEGACY_SSO_GENERATE_TOKENS = 605;

    private AccountManager mAccountManager;
    private SimpleDraweeView mProfilePicture;
    private AppCompatTextView nickName;
    private AppCompatTextView email;
    /**
     * Set when the consent check was started by the continue button, so accept() can go straight
     * on to sign-in once the user agrees.
     */
    private boolean fromContinue;
    private String mUserEmail;
    /**
     * Starts true, so continue signs in directly until decline() or a consent response with
     * has_consent false clears it.
     */
    private boolean hasConsent = true;
    private SynapseAuthenticationModel mAuthModel;
    private AppCompatTextView mSwitchAccountsTextView;
    private CuxV2AccentedButton mContinueButton;
    private AppCompatTextView appTitle;
    private AppCompatTextView fixed;
    private LoaderManager mLoaderManager;
    /**
     * Most recent consent task, kept so onPause can cancel it while it is still running.
     */
    private AsyncTask lastTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cux_activity_sso_start);

        mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

        mContinueButton = (CuxV2AccentedButton) findViewById(R.id.button_continue);
        mContinueButton.setEnabled(true);
        appTitle = (AppCompatTextView) findViewById(R.id.appTitle);
        fixed = (AppCompatTextView) findViewById(R.id.fixed);
        mProfilePicture = (SimpleDraweeView) findViewById(R.id.avatar);
        nickName = (AppCompatTextView) findViewById(R.id.nickname);
        email = (AppCompatTextView) findViewById(R.id.email);

        // A configured value above zero is used as a string resource id for the title; zero or a
        // negative value keeps the layout's title.
        if (ConfigurationHelper.getInstance(this).getInt("KEY_INT_TITLE_RESOURCE") > 0) {
            appTitle.setText(ConfigurationHelper.getInstance(this).getInt("KEY_INT_TITLE_RESOURCE"));
        }
        appTitle.setAllCaps(true);
        mSwitchAccountsTextView = (AppCompatTextView) findViewById(R.id.textView_switch_accounts);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With consent, sign in at once; otherwise remember that continue was pressed and
                // fetch consent, storing the task in lastTask so onPause can cancel it.
                if (getHasConsent(SSOStartActivity.this))
                    continueWithSSO(view);
                else {
                    setFromContinue(SSOStartActivity.this);
                    setLastTask(SSOStartActivity.this, (new GetConsentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)));
                }
            }

        });
        mSwitchAccountsTextView.setOnClickListener(this);

        mLoaderManager = getLoaderManager();
        // Read once here and reused by checkIfAccountStillExists and switchAccounts.
        mAuthModel = ModelCache.getInstance(this).getAuthenticationModel();
        loadEmailAddress();

        if (!hasConsent)
            lastTask = (new GetConsentTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling makes the task's onPostExecute return at its isCancelled check, so it does
        // not touch the UI or navigate after the activity is paused.
        if (lastTask != null && lastTask.getStatus().equals(AsyncTask.Status.RUNNING))
            lastTask.cancel(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // hasBackground is inherited; when a custom background is set, these text views are
        // recoloured white.
        if (hasBackground) {
            mSwitchAccountsTextView.setTextColor(Color.WHITE);
            email.setTextColor(Color.WHITE);
            appTitle.setTextColor(Color.WHITE);
            fixed.setTextColor(Color.WHITE);
        }
    }

    /**
     * The toast is posted to the UI thread because this is reached from a background task's
     * callback; then the splash intent is started, and this activity and the activities below it
     * in its task are finished.
     */
    private void errorOutToStart(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SSOStartActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        startActivity(CertAuthenticationModel.getInstance().getApplicationSplashIntent());
        finish();
        finishAffinity();
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.textView_switch_accounts) {
            switchAccounts(view);
        }
    }

    /**
     * Back finishes only this activity, with no logout.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * If the authentication model cannot reach the account, an error toast is shown and nothing
     * else happens. Otherwise the device's own account is compared with mUserEmail: a different
     * name or no account at all leads to onLoggedOut, while a null email only logs a warning and
     * keeps the user here.
     */
    private void checkIfAccountStillExists() {
        SynapseAuthenticationModel mAuthenticationModel = ModelCache.getInstance(this).getAuthenticationModel();
        if (!mAuthenticationModel.canAccessAccount()) {
            try {
                mAuthenticationModel.showAuthenticatorErrorToast();
                return;
            } catch (Exception e) {
                android.util.Log.e(TAG, android.util.Log.getStackTraceString(e));
                ExceptionLogger.logCaught(e, new StringBuilder("exception:"), "exceptionCaught");
                return;
            }
        }
        Account ownAccount = mAuthModel.getOwnAccount();
        if (ownAccount != null) {
            if (mUserEmail == null) {
                android.util.Log.w(TAG, "No user email for current SSO account.");
                return;
            }
            if (!ownAccount.name.equals(mUserEmail)) {
                onLoggedOut();
            }
        } else {
            onLoggedOut();
        }
    }

    @Override
    public void onLoggedOut() {
        // Replaces this screen with the start screen.
        Intent startScreen = IntentFactory.createStartIntent(this);
        startActivity(startScreen);
        finish();
    }

    /**
     * A NotLoggedInException leaves userData null, so the views keep their layout defaults and
     * only a warning is logged.
     */
    private void loadEmailAddress() {
        UserDataV7 userData = null;
        try {
            userData = CertAuthenticationModel.getInstance().getCachedLoggedInUserData();
        } catch (NotLoggedInException e) {
            e.printStackTrace();
        }

        if (userData != null) {
            email.setText(userData.GetPrimaryEmail().Login);
            nickName.setText(userData.GetRazerId());
            mProfilePicture.setImageURI(userData.GetAvatarUrl());
        } else {
            // Whoa, multiple accounts, we can't identify this SSO user.
            android.util.Log.w(TAG, "Multiple SSO accounts detected.");
        }
    }

    /**
     * If the user is logged in but has no active auth certificate, the legacy loader runs;
     * otherwise the app is marked as allowed and user data is loaded. restartLoader discards any
     * earlier loader with the same id, so each press starts a fresh load.
     */
    public void continueWithSSO(View view) {
        showProgress(R.string.cux_generic_label_please_wait, R.string.cux_login_loggin_in, false);
        if (CertAuthenticationModel.getInstance().isLoggedInAndNoActiveAuthCert())
            mLoaderManager.restartLoader(LEGACY_2_4_LOADER, null, this);
        else {
            CertAuthenticationModel.getInstance().allowToUseThisApp();
            mLoaderManager.restartLoader(USER_DATA_LOADER, null, this);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        // Maps a loader id to its loader; an unknown id yields null.
        if (id == LEGACY_SSO_GENERATE_TOKENS) {
            return new GeneratOldTokens(this);
        } else if (id == USER_DATA_LOADER)
            return new UserDataJWTV7Loader(this);
        else if (id == LEGACY_2_4_LOADER)
            return new Legacy2_4Loader(this);
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object o) {
        switch (loader.getId()) {
            // Token generation finished: SIGNIN is stored as the authentication method with
            // commit(), a synchronous write, before the app is allowed and the landing screen
            // opens. The result object itself is not inspected.
            case LEGACY_SSO_GENERATE_TOKENS:
                ConfigurationHelper.getInstance(SSOStartActivity.this).getPreferences().edit().putString("AUTHENTICATION_METHOD", AUTHENTICATION_METHOD.SIGNIN.toString()).commit();
                CertAuthenticationModel.getInstance().allowToUseThisApp();
                baseGotoLanding();
                break;
            case USER_DATA_LOADER:
                // Only a UserDataV7 result counts as success. Any other result logs out on a
                // background thread, then returns to the splash intent and finishes the whole task
                // stack.
                if (o instanceof UserDataV7) {
                    baseGotoLanding();
                    finish();
                } else {
                    new AsyncTask<String, String, String>() {

                        @Override
                        public String doInBackground(String... strings) {
                            CertAuthenticationModel.getInstance().logout();
                            return null;
                        }

                        @Override
                        public void onPostExecute(String s) {
                            super.onPostExecute(s);
                            startActivity(CertAuthenticationModel.getInstance().getApplicationSplashIntent());
                            finish();
                            finishAffinity();
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;

            case LEGACY_2_4_LOADER:
                // The legacy loader reports failure by returning an Exception. An IOException
                // shows the network snackbar, any other exception shows its message as a toast,
                // and a non-exception result chains into the token-generation loader.
                if (o instanceof Exception) {
                    Exception e = (Exception) o;
                    if (e instanceof IOException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // noNetwork also hides the progress dialog, so the failure branch
                                // does not call hideProgress itself.
                                noNetwork();
                            }
                        });
                    } else {
                        onError(e.getMessage());
                        hideProgress();
                    }
                } else {
                    mLoaderManager.restartLoader(LEGACY_SSO_GENERATE_TOKENS, null, this);
                }
                break;
        }

    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    @Override
    public void sucess() {

    }

    @Override
    public void noNetwork() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiUtils.createNoNetworkSnackbarAndShow(SSOStartActivity.this, findViewById(android.R.id.content));
                hideProgress();
            }
        });
    }

    @Override
    public void onError(String message) {
        // Just show toast.
        if (!TextUtils.isEmpty(message)) {
            // A null or empty message falls back to a generic error string.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SSOStartActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SSOStartActivity.this, R.string.cux_v5_something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The landing intent falls back to BaseActivity.landingPage when the factory returns null.
     * With multiple-account support, exactly one account is marked inactive and the start screen
     * opens; zero or several accounts are all set inactive and the switch screen opens. Without
     * that support, logout runs in the background before the switch screen opens. finish() is
     * called right away in every branch, so in the logout branch the switch screen is started from
     * onPostExecute after this activity has begun finishing.
     */
    public void switchAccounts(View view) {
        Intent startScreen = IntentFactory.getLandingPageIntent(SSOStartActivity.this);
        if (startScreen == null) startScreen = BaseActivity.landingPage;
        if (ConfigurationHelper.getInstance(SSOStartActivity.this).getBoolean("KEY_BOOLEAN_SUPPORT_MULTIPLE_ACCOUNT")) {
            Account[] accounts = mAccountManager.getAccountsByType(CommonConstants.getAccountType(this));
            if (accounts.length == 1) {
                AuthUtils.setAccountIsActive(mAccountManager, accounts[0], false, getPackageName());
                Intent startIntent = IntentFactory.createStartIntent(this);
                startActivity(startIntent);
            } else {
                mAuthModel.setAllAccountsToInactive();
                Intent mainScreen = IntentFactory.createSwitchScreen(this, startScreen);
                startActivity(mainScreen);
            }
        } else {
            Intent finalStartScreen = startScreen;
            new AsyncTask<String, String, String>() {

                @Override
                public String doInBackground(String... strings) {
                    CertAuthenticationModel.getInstance().logout();
                    return null;
                }

                @Override
                public void onPostExecute(String s) {
                    super.onPostExecute(s);
                    startActivity(IntentFactory.createSwitchScreen(SSOStartActivity.this, finalStartScreen));
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        finish();
    }

    @Override
    public void dimiss() {

    }

    /**
     * Fetches the authenticated TOS status. An exception is returned as the result rather than
     * thrown, so onPostExecute can branch on its type.
     */
    public class GetConsentTask extends AsyncTask<String, String, Object> {
        private String mConsentUrl;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The button stays disabled and shows progress for the whole fetch, so a second press
            // cannot start a parallel task.
            mContinueButton.setEnabled(false);
            mContinueButton.showProgress();
        }

        @Override
        public Object doInBackground(String... strings) {
            try {
                return TosModel.getAuthenticatedTos(SSOStartActivity.this);
            } catch (Exception e) {
                android.util.Log.e(TAG, android.util.Log.getStackTraceString(e));
                ExceptionLogger.logCaught(e, new StringBuilder("exception:"), "exceptionCaught");
                return e;
            }
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Returns early if the task was cancelled in onPause or the activity is finishing, so
            // no UI updates or navigation happen.
            if (isCancelled())
                return;
            if (isFinishing())
                return;
            if (getContinueButton(SSOStartActivity.this) != null) {
                getContinueButton(SSOStartActivity.this).reset();
            } else {
                return;
            }
            // An IOException shows the snackbar. A ServerErrorException toasts and returns to
            // splash. An invalid refresh token or not-logged-in state logs out and then returns to
            // splash. A JSONObject carries the consent state, and any other result only re-enables
            // the button.
            if (o instanceof IOException) {
                noNetwork();
            } else if (o instanceof ServerErrorException) {
                errorOutFromTask(SSOStartActivity.this, ((ServerErrorException) o).getMessage());
            } else if (o instanceof InvalidRefreshTokenException
                    || o instanceof NotLoggedInException) {
                new AsyncTask<String, String, String>() {

                    @Override
                    public String doInBackground(String... strings) {
                        CertAuthenticationModel.getInstance().logout();
                        return null;
                    }

                    @Override
                    public void onPostExecute(String s) {
                        super.onPostExecute(s);
                        startActivity(CertAuthenticationModel.getInstance().getApplicationSplashIntent());
                        finish();
                        finishAffinity();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (o instanceof JSONObject) {
                JSONObject consent = (JSONObject) o;
                try {
                    // has_consent true only records consent; it does not start sign-in. When
                    // false, the consent_url is opened in a TOS dialog tagged "tos", whose accept
                    // or decline callback updates hasConsent. A missing key throws JSONException,
                    // which is logged and leaves hasConsent unchanged.
                    if (consent.getBoolean("has_consent")) {
                        setHasConsent(SSOStartActivity.this, true);
                    } else {
                        setHasConsent(SSOStartActivity.this, false);
                        mConsentUrl = consent.getString("consent_url");
                        TosWebViewFragment fragment = TosWebViewFragment.createInstance(mConsentUrl);
                        fragment.show(getFragmentManager(), "tos");
                    }
                } catch (JSONException e) {
                    android.util.Log.e(TAG, android.util.Log.getStackTraceString(e));
                    LogFormatter.logCaught(e, new StringBuilder("exception:"), "exceptionCaught");
                }
            }
            // Every path that passes the early returns re-enables the button here, including the
            // error branches.
            getContinueButton(SSOStartActivity.this).setEnabled(true);
        }
    }

    /**
     * These static helpers read and write the activity's private fields through an explicit
     * instance, as used by the click listener and GetConsentTask.
     */
    public static boolean getHasConsent(SSOStartActivity activity) {
        return activity.hasConsent;
    }

    public static CuxV2AccentedButton getContinueButton(SSOStartActivity activity) {
        return activity.mContinueButton;
    }

    public static void setFromContinue(SSOStartActivity activity) {
        activity.fromContinue = true;
    }

    public static void setHasConsent(SSOStartActivity activity, boolean bool) {
        activity.hasConsent = bool;
    }


    /**
     * Consent was granted, so the button is re-enabled; if the consent check started from
     * continue, sign-in resumes with the same button as its view.
     */
    @Override
    public void accept() {
        hasConsent = true;
        mContinueButton.setEnabled(true);
        if (fromContinue) {
            continueWithSSO(mContinueButton);
        }
    }

    public static void setLastTask(SSOStartActivity activity, AsyncTask task) {
        activity.lastTask = task;
    }

    public static String getTag() {
        return TAG;
    }
    public static void errorOutFromTask(SSOStartActivity activity, String message) {
        activity.errorOutToStart(message);
    }

    /**
     * Clears consent so the next continue press fetches consent again instead of signing in.
     */
    @Override
    public void decline() {
        hasConsent = false;
    }
}
