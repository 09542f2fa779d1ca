/*
 * Runs a screen where a user whose earlier verification has expired signs in again or asks for the
 * verification email to be resent. onContinue checks the entered email, password and network, then
 * restarts LOGIN_LOADER. Its success restarts USER_DATA_V7_LOADER, whose result goes to
 * LoginUtils.addNewAccount. The account-added listener then restarts CHECK_RAZER_ID_EXISTS_LOADER,
 * which either opens the landing page and finishes, or launches the create-ID screen. The
 * activity's logging-in flag is shared state that tells the user-data step whether a result
 * belongs to a login the user started.
 */
package com.tallavik.android.ui.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Pair;

import com.tallavik.android.auth.certificate.UserDataJWTV7Loader;
import com.tallavik.android.auth.model.CredentialsModel;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.models.AuthData;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.VerifyExpiredActivity;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.loaders.CheckRazerIdExistsLoader;
import com.tallavik.android.ui.loaders.LoginLoader;
import com.tallavik.android.ui.loaders.ResendEmailLoader;
import com.tallavik.android.ui.model.AndroidConnectivityModel;
import com.tallavik.android.ui.utils.Constants;
import com.tallavik.android.ui.utils.LoginUtils;
import com.tallavik.android.auth.utils.OnAccountAddedListener;
import com.tallavik.android.ui.view.VerifyExpiredView;


/**
 * Acts as the callback for all four loaders, told apart by the id constants below.
 */
public class VerifyExpiredPresenter extends Presenter<VerifyExpiredView>
        implements LoaderManager.LoaderCallbacks<Object> {

    private static final String TAG = VerifyExpiredPresenter.class.getSimpleName();

    private SynapseAuthenticationModel mAuthModel;
    /**
     * Never read.
     */
    private SynapseAuthenticationModel mUserDataV7LoaderAuthModel;
    /**
     * Assigned only in the account-added listener, just before the check loader is restarted,
     * because onCreateLoader passes it to that loader.
     */
    private SynapseAuthenticationModel mCheckRazerIdExistsAuthModel;
    /**
     * Refreshed from the view each time a loader is created.
     */
    private String mEmail;
    /**
     * Set only in onContinue, before LOGIN_LOADER is restarted, so each login uses the password
     * entered at that moment.
     */
    private String mPassword;
    private String mRegistrationKey;

    private CredentialsModel mCredentialsModel;
    private AndroidConnectivityModel mConnectivityModel;

    private LoaderManager mLoaderManager;
    /**
     * These ids must stay distinct: onCreateLoader and onLoadFinished both route on them.
     */
    private static final int CHECK_RAZER_ID_EXISTS_LOADER = 1337;
    private static final int LOGIN_LOADER = 1338;
    private static final int RESEND_EMAIL_LOADER = 1339;
    private static final int USER_DATA_V7_LOADER = 1340;

    private AccountManager mAccountManager;
    private AuthData mAuthData;
    private UserDataV7 mUserData;

    private BaseActivity mActivity;

    /**
     * The registration key is later passed to the resend loader. Each initLoader call creates its
     * loader through onCreateLoader unless the LoaderManager already holds one with that id, in
     * which case the existing loader is reused and may deliver its last result again.
     */
    public VerifyExpiredPresenter(BaseActivity activity, VerifyExpiredView view, String registrationKey) {
        super(activity, view);

        this.mActivity = activity;
        this.mRegistrationKey = registrationKey;

        // Login, resend, profile-picture saving and the ID check share this one cached
        // authentication model.
        this.mAuthModel = ModelCache.getInstance(mContext).getAuthenticationModel();
        this.mCredentialsModel = new CredentialsModel();

        this.mAccountManager = (AccountManager) mActivity.getSystemService(Context.ACCOUNT_SERVICE);
        this.mConnectivityModel = new AndroidConnectivityModel(mContext);

        this.mLoaderManager = mActivity.getLoaderManager();
        mLoaderManager.initLoader(CHECK_RAZER_ID_EXISTS_LOADER, null, this);
        mLoaderManager.initLoader(LOGIN_LOADER, null, this);
        mLoaderManager.initLoader(RESEND_EMAIL_LOADER, null, this);
        mLoaderManager.initLoader(USER_DATA_V7_LOADER, null, this);
    }

    private void loginComplete() {
        finishActivity();
    }

    /**
     * Checks run in order and the first failure is the only one reported. For example, a bad email
     * with no network reports BAD_EMAIL only.
     */
    public void onContinue() {

        String email = mView.getEmail();
        String password = mView.getPassword();

        if(!CredentialsModel.ValidateEmail(email)) {
            mView.onLoginFailed(new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.BAD_EMAIL, ""));
        } else if(!CredentialsModel.ValidatePassword(password)) {
            mView.onLoginFailed(new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.BAD_PASSWORD, ""));
        } else if(!mConnectivityModel.isNetworkConnected()) {
            mView.onLoginFailed(new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.NO_NETWORK, ""));
        } else {
            mActivity.showProgress(R.string.cux_generic_label_please_wait, R.string.cux_login_loggin_in, false);
            mView.hideErrorMessage();
            // Marks the login as in progress, so a later user-data result or failure is treated as
            // part of this login.
            mActivity.setLoggingIn(true);
            // Must come before restartLoader, because restartLoader drops any existing login
            // loader and creates a new one from the current fields.
            mPassword = mView.getPassword();
            mLoaderManager.restartLoader(LOGIN_LOADER, null, this);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Runs for every id, so login and resend both use the email currently entered in the view.
        mEmail = mView.getEmail();
        Loader loader = null;
        switch (id) {
            case CHECK_RAZER_ID_EXISTS_LOADER:
                loader = new CheckRazerIdExistsLoader(mContext, mCheckRazerIdExistsAuthModel);
                break;
            case LOGIN_LOADER:
                loader = new LoginLoader(mContext, mAuthModel, mEmail, mPassword, null, null);
                break;
            case RESEND_EMAIL_LOADER:
                loader = new ResendEmailLoader(mContext, mAuthModel, mRegistrationKey, mEmail);
                break;
            case USER_DATA_V7_LOADER:
                loader = new UserDataJWTV7Loader(mContext);
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        switch (loader.getId()) {
            case LOGIN_LOADER:
                // A null result is the login failure case and shows the generic auth error text
                // with NOT_LOGGED_IN.
                if(data == null) {
                    // Error
                    String errorStringId = mContext.getString(R.string.cux_auth_error_msg);
                    SynapseAuthenticationModel.Status s = new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.NOT_LOGGED_IN, errorStringId);
                    mView.onLoginFailed(s);
                    mActivity.hideProgress();
                    mActivity.hideProgress();
                } else {
                    // Success: LoginLoader delivers the login's Pair of status and auth data
                    if (data instanceof Pair && ((Pair) data).second instanceof AuthData) {
                        mAuthData = (AuthData) ((Pair) data).second;
                    }
                    // The stored auth data is used later, when the user data arrives and the
                    // account is added.
                    mLoaderManager.restartLoader(USER_DATA_V7_LOADER, null, this);
                }
                break;
            case RESEND_EMAIL_LOADER:
                // The resend loader's result is a Status; only OK counts as resent.
                SynapseAuthenticationModel.Status s = (SynapseAuthenticationModel.Status)data;
                if(s.code == SynapseAuthenticationModel.Code.OK) {
                    mView.verificationResent();
                } else {
                    mView.verificationResendFailed(s);
                }
                break;
            case CHECK_RAZER_ID_EXISTS_LOADER:
                Boolean razerIdExists = (Boolean)data;
                // A null result is handled the same as false and leads to the create-ID screen.
                if(razerIdExists != null && razerIdExists) {
                    mView.onLoginSuccess();
                    // Only starts the landing page when the factory returns an intent; the
                    // activity is finished either way.
                    if (IntentFactory.getLandingPageIntent(mContext) != null) {
                        mContext.startActivity(IntentFactory.getLandingPageIntent(mContext));
                    }

                    loginComplete();

                } else {
                    ((VerifyExpiredActivity) mActivity).launchCreateRazerIdActivity();
                }

                // Clears the login flag on both branches, ending the login flow.
                mActivity.setLoggingIn(false);
                break;
            case USER_DATA_V7_LOADER:

                // Only a UserDataV7 result starts adding the account; while logging in, a null or
                // any other type is reported as a login failure (the loader also runs once when the
                // screen starts, and that result is not a login).
                if(data != null && data instanceof UserDataV7) {
                    mUserData = (UserDataV7) data;

                    // The listener passed here continues the flow once the account has been added.
                    boolean startedAddingUserAccount = LoginUtils.addNewAccount(mContext, mAccountManager, mUserData, mAuthData, onAccountAddedListener);
                    //returned false so we still need to update activity
                    if (!startedAddingUserAccount && mActivity.isLoggingIn()) {
                        mActivity.hideProgress();
                        mActivity.setLoggingIn(false);
                        mView.onLoginFailed(new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.UNKNOWN, ""));
                    }
                } else if (mActivity.isLoggingIn()) {
                    mActivity.hideProgress();
                    mActivity.setLoggingIn(false);
                    mView.onLoginFailed(new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.UNKNOWN, ""));
                }

                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * The network is checked first. Otherwise the loader is recreated with the current
     * registration key and the email in the view.
     */
    public void onResendEmail() {
        if(!mConnectivityModel.isNetworkConnected()) {
            mView.verificationResendFailed(new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.NO_NETWORK, ""));
        } else {
            mLoaderManager.restartLoader(RESEND_EMAIL_LOADER, null, this);
        }
    }

    /**
     * The new key takes effect at the next resend, because the key is read only when the loader is
     * created.
     */
    public void setRegistrationKey(String regKey) {
        this.mRegistrationKey = regKey;
    }

    /**
     * Acts only when user data has been stored. It saves the profile picture, starts the ID check,
     * then broadcasts FILTER_USER_LOGGED_IN.
     */
    OnAccountAddedListener onAccountAddedListener = new OnAccountAddedListener() {
        @Override
        public void onAccountAdded(boolean result, Account account) {
            if(mUserData != null ) {
                LoginUtils.saveProfilePictureToStorage(mContext, mAuthModel, mUserData);

                // Assigned before the restart because onCreateLoader reads this field when it
                // builds the check loader.
                mCheckRazerIdExistsAuthModel = mAuthModel;
                mLoaderManager.restartLoader(CHECK_RAZER_ID_EXISTS_LOADER, null, VerifyExpiredPresenter.this);

                mContext.sendBroadcast(new Intent(Constants.FILTER_USER_LOGGED_IN));
            }
        }
    };
}
