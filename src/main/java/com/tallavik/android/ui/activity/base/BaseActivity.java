/*
 * Shared base for the app's screens. It forwards each lifecycle callback to the subclass's
 * presenter when there is one, owns a single reusable progress dialog, and routes logout, account
 * removal and navigation to configured screens. The dialog fields are kept in step by showProgress
 * and hideProgress, and onSaveInstanceState and onRestoreInstanceState carry them across
 * recreation. Logout work runs off the main thread through the certificate authentication model,
 * while the screen change happens at once. ConfigurationHelper options decide the theme, whether
 * navigation clears the task, and whether the logout dialog offers an app-only sign-out.
 */
package com.tallavik.android.ui.activity.base;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.tallavik.android.auth.activity.base.StatefulBaseActivity;
import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.auth.presenter.OOBEPresenter;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.profilenav.ProfileGuestActivity;
import com.tallavik.android.ui.activity.profilenav.ProfileNavActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Subclasses must supply getPresenter and onLoggedOut, which baseLogout calls. getPresenter may
 * return null, and then every presenter forwarding step below is skipped.
 */
public abstract class BaseActivity extends StatefulBaseActivity implements View {
    private static final String TAG = BaseActivity.class.getSimpleName();

    private static final String STATE_LOGGING_IN = "stateLoggingIn";
    private static final String STATE_SHOWING_PROGRESS_DIALOG = "stateShowingProgressDialog";
    private static final String STATE_PROGRESS_DIALOG_TITLE = "stateProgressDialogTitle";
    private static final String STATE_PROGRESS_DIALOG_DESC = "stateProgressDialogDesc";
    private static final String STATE_PROGRESS_DIALOG_CANCELABLE = "stateProgressDialogCancelable";
    /**
     * Bundle key for the static landingPage intent, which is written only when that intent is
     * non-null.
     */
    private static final String STATE_KEY_LANDING = "STATE_KEY_LANDING";

    private boolean mLoggingIn = false;
    private boolean mActivityRequiresLogin;
    /**
     * Read from the "fromSSOSwitch" intent extra in onCreate, defaulting to false.
     */
    private boolean fromSSOSwitch = false;

    private AccountManager mAccountManager;

    private SynapseAuthenticationModel mAuthModel;

    /**
     * Only one dialog exists at a time: showProgress reuses or replaces it, and hideProgress drops
     * it.
     */
    protected ProgressDialog mProgressDialog;
    private boolean mShowingProgressDialog;
    /**
     * Resource ids of the current dialog. hideProgress resets them to -1, and
     * onRestoreInstanceState uses -1 when none were saved.
     */
    private int mProgressDialogTitle;
    private int mProgressDialogDescription;
    private boolean mProgressDialogCancelable;
    private Snackbar mSnackbar;
    /**
     * Static, so every instance shares one landing intent; onSaveInstanceState stores it when it
     * is set.
     */
    public static Intent landingPage;
    private CertAuthenticationModel mCertAuthenticationModel;
    private static boolean firstLaunch = true;
    protected AppCompatTextView save;
    protected MenuItem saveMenuItem;
    private String previousEmail;

    public BaseActivity() {
    }

    @Override
    public OOBEPresenter[] getPresenters() {
        // Returns an empty array by default; BaseTFALoginActivity overrides this to return its
        // login presenter.
        return new OOBEPresenter[0];
    }

    public abstract Presenter getPresenter();

    /**
     * Shows a ProgressDialog with the given title and description strings.
     *
     * @param title        String resource id of the title
     * @param description  String resource id of the description of the dialog
     * @param shouldCancel Should the dialog be cancelable by the user
     */
    @Override
    public synchronized void showProgress(int title, int description, boolean shouldCancel) {
        // A title id of zero or below means no dialog is wanted, so the call returns and leaves
        // any current dialog as it is.
        if (title <= 0) {
            return;
        }

        // An existing dialog is dropped when it is hidden (for example after onPause dismissed it)
        // or when either id differs. One that is showing with the same ids is kept, and only its
        // cancelable flag is refreshed below.
        if (mProgressDialog != null &&
                (!mProgressDialog.isShowing() ||
                        title != mProgressDialogTitle ||
                        description != mProgressDialogDescription)) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        mProgressDialogTitle = title;
        mProgressDialogDescription = description;
        mProgressDialogCancelable = shouldCancel;

        if (mProgressDialog == null) {
            // The message is the description string scaled to 1.3 times its size. A description id
            // that fails to resolve is logged and leaves an empty message.
            mProgressDialog = new ProgressDialog(BaseActivity.this);
            mProgressDialog.setIndeterminate(true);
            String str = "";
            try {
                str = getString(mProgressDialogDescription);
            } catch (Exception e) {
                Log.e("exceptionCaught", "exception:" + e.getMessage());
            }
            SpannableString message = new SpannableString(str);
            message.setSpan(new RelativeSizeSpan(1.3f), 0, message.length(), 0);
            mProgressDialog.setMessage(message);
            // Cancelling, which is possible only when shouldCancel was true, behaves like the back
            // key.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onBackPressed();
                }
            });
        }

        // Set on every call, so a reused dialog takes the newest cancelable flag.
        mProgressDialog.setCancelable(mProgressDialogCancelable);
        mProgressDialog.show();
    }

    public boolean isHighendPhone() {
        return true;
    }

    /**
     * Hide the progress dialog.
     */
    @Override
    public synchronized void hideProgress() {
        // Clearing the reference and the ids means the next showProgress always builds a new
        // dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        mProgressDialogTitle = -1;
        mProgressDialogDescription = -1;
    }

    /**
     * Finishes the activity.
     */
    @Override
    public void close() {
        finish();
    }

    /**
     * Logs out only when a last-used account name is stored, and then only if the reported account
     * is null or has exactly that name. Any other removal is ignored.
     */
    public void onAccountRemoved(Account account) {
        String currentlySelectedAccountEmail = getSharedPreferences("com.tallavik.cux.sharedprefs", Context.MODE_PRIVATE)
                .getString("com.tallavik.mobilekit.account.last_name", "");

        if(!currentlySelectedAccountEmail.isEmpty()) {
            if(account != null) {
                if (currentlySelectedAccountEmail.equals(account.name)) {
                    baseLogout();
                }
            } else {
                baseLogout();
            }
        }
    }

    public void onAccountAdded(Account account) {
    }

    /**
     * Logs out in the background and notifies onLoggedOut(). Called from entry points or onAccountRemove event from Android Settings
     */
    private void baseLogout() {
        // The logout runs on the thread pool and its Boolean result is discarded.
        new AsyncTask<String, String, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                CertAuthenticationModel authenticationModel = CertAuthenticationModel.getInstance();
                return authenticationModel.logout();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Runs at once on the calling thread, without waiting for the background logout above to
        // finish.
        onLoggedOut();
    }

    private void logout() {
        baseLogout();
    }

    /**
     * Hook that baseLogout calls right after it starts the background logout.
     */
    public abstract void onLoggedOut();

    /**
     * Offers Cancel and a remove-accounts choice; the app-only sign-out choice is added below when
     * configured.
     */
    public void askToLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RazerDialog);
        builder.setCancelable(true)
                .setMessage(R.string.cux_dialog_logout_message)
                .setNegativeButton(R.string.cux_dialog_logout_label_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.cux_v6_remove_accounts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The logout runs on a plain thread so the click returns at once, and the
                        // start screen opens without waiting for it.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                CertAuthenticationModel.getInstance().logout();
                            }
                        }.start();
                        Intent landingPage = IntentFactory.getLandingPageIntent(BaseActivity.this);
                        if (landingPage != null) {
                            landingPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        startActivity(IntentFactory.createStartIntent(BaseActivity.this));
                        finish();
                    }
                });
        // Shown only when KEY_BOOLEAN_SUPPORT_MULTIPLE_ACCOUNT is set. It marks every account
        // inactive instead of logging out, then opens the switch screen with the landing intent
        // flagged to start a new, cleared task.
        if (ConfigurationHelper.getInstance(this).getBoolean("KEY_BOOLEAN_SUPPORT_MULTIPLE_ACCOUNT")) {
            builder.setNeutralButton(R.string.cux_v6_logout_from_app, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ModelCache.getInstance(BaseActivity.this).getAuthenticationModel().setAllAccountsToInactive();
                    Intent landingPage = IntentFactory.getLandingPageIntent(BaseActivity.this);
                    if (landingPage != null) {
                        landingPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                    startActivity(IntentFactory.createSwitchScreen(BaseActivity.this, landingPage));
                    finish();
                }
            });
        }

        builder.create();

        builder.show();
    }

    /**
     * Any exception while reading or parsing KEY_LANDING_INTENT is logged and returns null, so
     * callers must handle a null intent.
     */
    public Intent baseExtractLanding() {
        try {
            return Intent.parseUri(ConfigurationHelper.getInstance(this).getString("KEY_LANDING_INTENT"), Intent.URI_ALLOW_UNSAFE);
        } catch (Exception e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * Sets RESULT_OK even when no landing intent is configured, and never finishes this activity;
     * BaseTFALoginActivity, for one, calls finish afterwards.
     */
    public void baseGotoLanding() {
        Intent intent = baseExtractLanding();
        setResult(RESULT_OK);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * The switch screen receives the landing intent, which may be null. With
     * KEY_BOOLEAN_CLEAR_TASK set, every activity of this affinity is finished; if finishAffinity
     * throws, only this one is.
     */
    public void baseGotoMultipleAccountSwitch() {
        startActivity(IntentFactory.createSwitchScreen(this, baseExtractLanding()));
        // clear the task when configured to
        if (ConfigurationHelper.getInstance(this).getBoolean("KEY_BOOLEAN_CLEAR_TASK")) {
            try {
                finishAffinity();
            } catch (Exception e) {
                finish();
            }
        }
    }

    /**
     * Same clear-task rule as baseGotoMultipleAccountSwitch, but it opens the SSO start screen.
     */
    public void baseGotoSsoScreen() {
        startActivity(IntentFactory.CreateSSOStartIntent(this));
        if (ConfigurationHelper.getInstance(this).getBoolean("KEY_BOOLEAN_CLEAR_TASK")) {
            try {
                finishAffinity();
            } catch (Exception e) {
                finish();
            }
        }
    }

    /**
     * Same clear-task rule again, for the plain start screen.
     */
    public void baseGotoStartScreen() {
        startActivity(IntentFactory.createStartIntent(this));
        if (ConfigurationHelper.getInstance(this).getBoolean("KEY_BOOLEAN_CLEAR_TASK")) {
            try {
                finishAffinity();
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle extras) {
        super.onCreate(extras);
        // The presenter is requested after super.onCreate. A subclass that creates its presenter
        // later in its own onCreate, such as BaseSplashActivity, gets no presenter onCreate call.
        if (getPresenter() != null) {
            getPresenter().onCreate();
        }
        if (getIntent() != null) {
            fromSSOSwitch = getIntent().getBooleanExtra("fromSSOSwitch", false);
        }
        mCertAuthenticationModel = CertAuthenticationModel.getInstance();
        mAccountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
        mAuthModel = ModelCache.getInstance(this).getAuthenticationModel();

        // Every activity starts out requiring login; a subclass can change this after calling
        // super.onCreate.
        setLoginRequired(true);
    }

    public boolean doesActivityRequireLogin() {
        return mActivityRequiresLogin;
    }

    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        // The dark or light style is applied with force set to true on every call, so it overrides
        // the matching attributes of the base theme.
        if (ConfigurationHelper.getInstance(this).getBoolean("KEY_BOOLEAN_IS_DARK_THEME")) {
            theme.applyStyle(R.style.cux_AppTheme_dark, true);
        } else {
            theme.applyStyle(R.style.cux_AppTheme_light, true);
        }
        return theme;
    }

    /**
     * Synchronized together with setLoggingIn, so a read from another thread sees the latest
     * write.
     */
    public synchronized boolean isLoggingIn() {
        return mLoggingIn;
    }

    public void onSSOLogin(Account account) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        super.onOptionsItemSelected(menuItem);
        // The up arrow enabled in initToolbar opens the logout dialog instead of navigating up.
        // Every other item returns false, whatever super returned.
        if (menuItem.getItemId() == android.R.id.home) {
            //this is where the home button of the app_bar is clicked
            askToLogout();
            return true;
        }

        return false;
    }

    public void snackBar(int id) {
        snackBar(getString(id));
    }

    /**
     * A short snackbar anchored to the content root; snackBar(int) resolves the string id first.
     */
    public void snackBar(String str) {
        Snackbar.make(findViewById(android.R.id.content), str, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().onPause();
        }

        // The dialog is dismissed but the reference is kept. onSaveInstanceState therefore still
        // records it as showing, and the next showProgress replaces it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }


    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the fields are restored and no dialog is shown here. Missing keys fall back to -1
        // for the ids and to true for cancelable, which covers bundles saved while no dialog
        // existed.
        if (savedInstanceState != null) {
            setLoggingIn(savedInstanceState.getBoolean(STATE_LOGGING_IN, false));
            mShowingProgressDialog = savedInstanceState.getBoolean(STATE_SHOWING_PROGRESS_DIALOG, false);
            mProgressDialogTitle = savedInstanceState.getInt(STATE_PROGRESS_DIALOG_TITLE, -1);
            mProgressDialogDescription = savedInstanceState.getInt(STATE_PROGRESS_DIALOG_DESC, -1);
            mProgressDialogCancelable = savedInstanceState.getBoolean(STATE_PROGRESS_DIALOG_CANCELABLE, true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getPresenter() != null) {
            getPresenter().onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Counts the dialog as showing whenever the object exists, even after onPause dismissed
        // it; the ids are written only in that case.
        boolean showingProgressDialog = mProgressDialog != null;

        outState.putBoolean(STATE_LOGGING_IN, mLoggingIn);
        outState.putBoolean(STATE_SHOWING_PROGRESS_DIALOG, showingProgressDialog);
        if (showingProgressDialog) {
            outState.putInt(STATE_PROGRESS_DIALOG_TITLE, mProgressDialogTitle);
            outState.putInt(STATE_PROGRESS_DIALOG_DESC, mProgressDialogDescription);
            outState.putBoolean(STATE_PROGRESS_DIALOG_CANCELABLE, mProgressDialogCancelable);
        }

        if(landingPage != null) {
            outState.putParcelable(STATE_KEY_LANDING, landingPage);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // The toolbar is set up before super.onStart, so the action bar already exists when the
        // presenter's onStart runs.
        initToolbar();
        super.onStart();
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getPresenter() != null) {
            getPresenter().onStop();
        }
    }

    public synchronized void setLoggingIn(boolean loggingIn) {
        mLoggingIn = loggingIn;
    }

    public void setLoginRequired(boolean required) {
        mActivityRequiresLogin = required;
    }

    public void showBackButton() {
        initToolbar();
    }
    public void initToolbar() {
        // ProfileNavActivity and ProfileGuestActivity are skipped. Otherwise the layout toolbar
        // becomes the action bar only if none is set yet, and the up arrow is enabled whenever an
        // action bar exists.
        if (this instanceof ProfileNavActivity || this instanceof ProfileGuestActivity)
            return;
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (getSupportActionBar() == null) {
                setSupportActionBar(toolbar);

            }


        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Either control may be null, depending on what the subclass created; each one that is present
     * gets the new state.
     */
    public void setMenuEnableState(boolean enable) {

        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(enable);
        }
        if(save != null) {
            save.setEnabled(enable);
        }

    }

}
