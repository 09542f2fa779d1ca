/*
 * Decides which screen the splash view moves to at app start, based on the certificate and login
 * state reported by CertAuthenticationModel. onCreate reads that state on a worker thread. It then
 * posts a navigation call to the main thread, starts RenewCertificateTast, or restarts the
 * anonymous-certificate loader. The renewal task ends by restarting the SSO loader, and
 * onLoadFinished routes on the result of that loader or of the anonymous loader. View calls and
 * loader restarts made from the worker thread go through uiHandler so they run on the main looper.
 */
package com.tallavik.android.ui.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.certificate.CertModel;
import com.tallavik.android.auth.certificate.GeneratOldTokens;
import com.tallavik.android.auth.certificate.GenerateAnonCertificateLoader;
import com.tallavik.android.auth.certificate.exceptions.CannotGenerateCertException;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;
import com.tallavik.android.ui.activity.SplashActivity;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.content_provider.RazerContentTokenProvider;
import com.tallavik.android.ui.view.SplashView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UnreachableCode;

public class SplashPresenter extends Presenter<SplashView> implements LoaderManager.LoaderCallbacks<Object>
{
    /**
     * Loader ids shared by onCreateLoader and onLoadFinished; only the first two get a loader, and
     * CHECK_FOR_RENEWAL_LOADER gets null from onCreateLoader.
     */
    private static final int SSO_LOGIN_LOADER = 1338;
    private static final int GENERATE_ANON_CERT_LOADER = 1340;
    private static final int CHECK_FOR_RENEWAL_LOADER = 1341;
    private static final String TAG = SplashPresenter.class.getSimpleName();
    private static final String CONVERSION_KEY = "com.tallavik.cux.splash.conversion_needed";

    private BaseActivity mActivity;
    private LoaderManager mLoaderManager;
    /**
     * Bound to the main looper in the constructor, so posts from the worker thread or an AsyncTask
     * reach the view on the UI thread.
     */
    private Handler uiHandler;
    private SynapseAuthenticationModel mAuthModel;

    /**
     * Reference point for toLanding's minimum splash duration, compared against
     * System.currentTimeMillis.
     */
    long startTime;
    public SplashPresenter(BaseActivity activity, SplashView view)
    {
        super(activity, view);
        uiHandler = new Handler(Looper.getMainLooper());
        mActivity = activity;
        mLoaderManager = mActivity.getLoaderManager();
        mAuthModel = ModelCache.getInstance(mActivity).getAuthenticationModel();
    }

    /**
     * Posting keeps the view call on the main thread whatever thread calls this method.
     */
    private void goToStartActivity()
    {
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                mView.gotoStartScreen();
            }
        });
    }

    private void gotoCreate()
    {
        // The cast requires mActivity to be a SplashActivity; any other BaseActivity throws
        // ClassCastException here.
        Intent landingActivityIntent = ((SplashActivity) mActivity).getLandingActivityIntent();
        Intent intent = IntentFactory.CreateRazerIdIntent(mContext, landingActivityIntent);
        mActivity.startActivity(intent);
        finishActivity();
    }
    private void gotoSelection()
    {
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                mView.gotoSelectionScreen();
            }
        });
    }

    /**
     * Delays the landing navigation so the splash stays up for at least the configured minimum.
     * Example: a minimum of 2000 ms with 500 ms elapsed since startTime posts with a 1500 ms
     * delay. A minimum of 0 or less, or 2000 ms already elapsed, posts immediately.
     */
    private void toLanding() {
        long current = System.currentTimeMillis();
        long diff = current - startTime;
        long minimumTime = ConfigurationHelper.getInstance(mContext).getLong("KEY_LONG_MINIMUM_SPLASH_TIME");
        if (minimumTime > 0 && diff < minimumTime) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.gotoLanding();
                }
            }, minimumTime - diff);
        }
        else {
            uiHandler.post(new Runnable() {
                               @Override
                               public void run() {
                                   mView.gotoLanding();
                               }
                           }
            );
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Certificate checks run off the main thread; each branch returns after a single post,
        // task start or MODIFICATION call, so only one route is taken.
        Thread checkCertThread = new Thread("SplashPresenterThread"){
            @Override
            public void run() {
                super.run();

                // These three flags are read once up front, while hasAnon and hasAuthenticatedCert
                // are read later only if the earlier branches did not return.
                boolean loggedInAndNoActiveAuthCert = CertAuthenticationModel.getInstance().isLoggedInAndNoActiveAuthCert();
                boolean appAllowedToUseThisApp = CertAuthenticationModel.getInstance().isAppAllowedToUseThisApp();
                boolean hasActiveAuthenticatedCert = CertAuthenticationModel.getInstance().hasActiveAuthenticatedCert();

                // Checked first, so an authenticated certificate with none active goes to
                // selection before any SSO or renewal logic runs.
                if (CertAuthenticationModel.getInstance().hasAuthenticatedCertNoActive()) {

                    uiHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mView.gotoSelectionScreen();
                        }
                    });
                    return;
                }

                // Goes to the SSO screen in two cases: the user is logged in without an active
                // auth certificate, or an active one exists but isAppAllowedToUseThisApp is false.
                if (loggedInAndNoActiveAuthCert || (!appAllowedToUseThisApp && hasActiveAuthenticatedCert)) {

                    uiHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mView.gotoSSoScreen();
                        }
                    });
                    return;
                }

                boolean hasAnon = CertAuthenticationModel.getInstance().hasAnon();

                // An active authenticated cert or an anonymous one is handed to MODIFICATION,
                // which either renews the certificate or navigates.
                if (hasActiveAuthenticatedCert || hasAnon)
                {
                    MODIFICATION(hasActiveAuthenticatedCert, hasAnon);
                    return;
                }

                if(CertAuthenticationModel.getInstance().hasAnon())
                {

                    uiHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mView.gotoStartScreen();
                        }
                    });
                    return;
                }

                // Reached only with no anonymous cert and no active authenticated cert; an
                // inactive authenticated cert routes to selection.
                boolean hasAuthenticatedCert = CertAuthenticationModel.getInstance().hasAuthenticatedCert();

                if (hasAuthenticatedCert)
                {

                    uiHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mView.gotoSelectionScreen();
                        }
                    });
                    return;
                }

                // No usable certificate, so an anonymous one is generated. restartLoader is posted
                // to the main thread, and its result arrives in onLoadFinished under
                // GENERATE_ANON_CERT_LOADER.
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mLoaderManager.restartLoader(GENERATE_ANON_CERT_LOADER, null, SplashPresenter.this);
                    }
                });
                return;
            }
        };
        checkCertThread.start();

    }

    /**
     * Runs on the onCreate worker thread. An active authenticated cert takes precedence over an
     * anonymous one and always triggers renewal, and the renewal path ends in the SSO loader's
     * routing.
     */
    private void MODIFICATION(boolean hasActiveAuthenticatedCert, boolean hasAnon) {

        if (hasActiveAuthenticatedCert) {
            RenewCertificateTast tast = new RenewCertificateTast();

            tast.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else if (hasAnon)
        {
            // Both config flags must be true for a guest to go straight in. Otherwise the
            // anonymous path also runs renewal, after which onLoadFinished for the SSO loader
            // picks the screen.
            if(ConfigurationHelper.getInstance(mContext).getBoolean("KEY_BOOLEAN_HAS_SKIP") && ConfigurationHelper.getInstance(mContext).getBoolean("KEY_BOOLEAN_GO_IN_DIRECTLY_WHEN_GUEST"))
            {
                RazerContentTokenProvider razerContentTokenProvider = RazerContentTokenProvider.getProviderInstance();
                // A pending auth request on the content token provider sends the guest to the
                // start screen instead of landing; a null provider instance counts as no pending
                // request.
                if(razerContentTokenProvider != null && razerContentTokenProvider.pendingAuth)
                {
                    uiHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mView.gotoStartScreen();
                        }
                    });
                    return;
                }
                else
                {
                    uiHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mView.gotoLanding();
                        }
                    });
                    return;
                }
            }
            else
            {
                RenewCertificateTast tast = new RenewCertificateTast();
                tast.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Builds loaders only for the two ids that have work; any other id, including
     * CHECK_FOR_RENEWAL_LOADER, yields null.
     */
    @Override
    public Loader<Object> onCreateLoader(int i, Bundle bundle)
    {
        switch (i){
            case SSO_LOGIN_LOADER:
                return new GeneratOldTokens(mContext);
            case GENERATE_ANON_CERT_LOADER:
                return new GenerateAnonCertificateLoader(mContext);
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, final Object data){
        switch (loader.getId())
        {
            case SSO_LOGIN_LOADER:
                // An UnauthorizedException result goes to the start screen. Any other result,
                // including null or other exceptions, is judged only by whether an active
                // authenticated cert now exists.
                if (data != null && data instanceof UnauthorizedException)
                {

                    uiHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mView.gotoStartScreen();
                        }
                    });
                    return;
                }
                else
                {
                    // With an active cert, toLanding enforces the minimum splash time; otherwise
                    // the view goes back to the start screen.
                    if(CertAuthenticationModel.getInstance().hasActiveAuthenticatedCert())
                    {
                        toLanding();
                        return;
                    }
                    else
                    {

                        uiHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mView.gotoStartScreen();
                            }
                        });
                        return;
                    }
                }
            case GENERATE_ANON_CERT_LOADER:
                // With both guest flags on, an Exception is shown through serverError, and a
                // Boolean or any other result, including null, goes to landing. With either flag
                // off, the view goes to the start screen. This case has no return, so it falls
                // into CHECK_FOR_RENEWAL_LOADER, which only returns.
                if(ConfigurationHelper.getInstance(mContext).getBoolean("KEY_BOOLEAN_HAS_SKIP") && ConfigurationHelper.getInstance(mContext).getBoolean("KEY_BOOLEAN_GO_IN_DIRECTLY_WHEN_GUEST"))
                {
                    if(data instanceof Boolean)
                    {
                        uiHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mView.gotoLanding();
                            }
                        });
                    }
                    else
                    {
                        if(data instanceof Exception){
                            uiHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mView.serverError((Exception)data);
                                }
                            });

                        }
                        else
                        {
                            uiHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mView.gotoLanding();
                                }
                            });
                        }
                    }

                }
                else
                {

                    uiHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mView.gotoStartScreen();
                        }
                    });
                }
            case CHECK_FOR_RENEWAL_LOADER:
                return;

        }
    }
    @Override
    public void onLoaderReset(Loader<Object> loader)
    {

    }

    public void onLoggedOut(){
        goToStartActivity();
    }

    public void startNextActivity() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * restartLoader discards the previous loader with this id, so a fresh
     * GenerateAnonCertificateLoader runs and reports to onLoadFinished again.
     */
    public void retryGenerateAnonCert() {
        mLoaderManager.restartLoader(GENERATE_ANON_CERT_LOADER, null, this);
    }

    /**
     * Renews the active account's stored signed certificate on the thread pool once it has
     * expired. onPostExecute then restarts the SSO loader whatever the result, and the result
     * itself is not passed on.
     */
    public class RenewCertificateTast extends AsyncTask<String, Void, Object> {

        @Override
        public Object doInBackground(String... params) {
            String jsonCert;
            long currentTime = System.currentTimeMillis();
            Account account = CertAuthenticationModel.getInstance().getActiveAccountWithCert();
            // A null result means there is nothing to renew: no account with a certificate, an
            // anonymous cert login, or an expiry still in the future.
            if (account == null) {
                return null;
            }
            if (CertAuthenticationModel.getInstance().isCertLoggedInAnon()) {
                return null;
            }
            AccountManager accountManager = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
            // The stored expiry must be a numeric millisecond string, since Long.parseLong throws
            // NumberFormatException for a missing or malformed value. Example: with an expiry of
            // 1000 and a current time of 999 the task returns null; at 1000 or later renewal
            // proceeds.
            long expiry = Long.parseLong(accountManager.getUserData(account, "com.tallavik.cux.base.LONG_LAST_CERT_EXPIRY"));
            if (currentTime < expiry) {
                return null;
            }
            CertModel model = new CertModel(accountManager, account);
            try {
                String jwtToken = CertAuthenticationModel.getInstance().getLoggedInJWTToken();
                // The JSON response must contain a "cert" string; a missing key throws
                // JSONException, which is caught below.
                jsonCert = CertAuthenticationModel.getInstance().updateCert(jwtToken, 30758400L, true, true, false, null);
                JSONObject jsonObject = new JSONObject(jsonCert);
                final String cert = jsonObject.getString("cert");
                model.setSignedCert(cert);

                // The signed cert, CertModel's padded expiry and the refresh time are written back
                // to the account, so the next expiry check uses the new padded value.
                accountManager.setUserData(account, "com.tallavik.account.sso.cert.signedcert",
                        model.getSignedCert());
                accountManager.setUserData(account, "com.tallavik.cux.base.LONG_LAST_CERT_EXPIRY", String.valueOf(model.getPaddedExpiry()));
                accountManager.setUserData(account, "com.tallavik.cux.base.LONG_LAST_CERT_REFRESH", String.valueOf(System.currentTimeMillis()));
                return true;
            } catch (WSException e) {
                Log.e(SplashPresenter.TAG, Log.getStackTraceString(e));
                return new CannotGenerateCertException(e.getMessage());
            } catch (JSONException e) {
                Log.e(SplashPresenter.TAG, Log.getStackTraceString(e));
                return new CannotGenerateCertException(e.getMessage());
            } catch (IOException e) {
                Log.e(SplashPresenter.TAG, Log.getStackTraceString(e));
                return new CannotGenerateCertException(e.getMessage());
            } catch (UsageException e) {
                Log.e(SplashPresenter.TAG, Log.getStackTraceString(e));
                UnreachableCode.reached("Taronga dong");
                return null;
            } catch (UnauthorizedException e) {
                Log.e(SplashPresenter.TAG, Log.getStackTraceString(e));
                return e;
            }
        }

        @Override
        public void onPostExecute(Object data) {
            super.onPostExecute(data);

            // Runs on the main thread, so the SSO loader can be restarted directly without going
            // through uiHandler.
            mLoaderManager.restartLoader(SSO_LOGIN_LOADER, null, SplashPresenter.this);
        }
    }
}
