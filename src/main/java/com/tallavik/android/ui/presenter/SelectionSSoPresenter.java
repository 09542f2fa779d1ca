/*
 * Decides where the app goes next from the SSO selection screen. startSSO reads the device's own
 * account and opens the start screen when there is none. Otherwise it restarts a loader whose
 * Legacy2_4Loader result sends the user to the start screen on an Exception, or to the create
 * screen on anything else. Every route starts a new Activity and then finishes the current one
 * through finishActivity.
 */
package com.tallavik.android.ui.presenter;

import android.accounts.Account;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.tallavik.android.auth.certificate.Legacy2_4Loader;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.ui.activity.LogoutOrSSOScreen;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.view.SSOSwitchView;

public class SelectionSSoPresenter extends Presenter<SSOSwitchView> implements
        LoaderManager.LoaderCallbacks<Object> {
    private static final String TAG = "SelectionSSoPresenter";

    /**
     * This loader id is matched in both onCreateLoader and onLoadFinished; other ids get a null
     * loader and their results are ignored.
     */
    private static final int LEGACY_ACCOUNT_LOADER = 1339;
    private static final String CONVERSION_KEY = "com.tallavik.cux.splash.conversion_needed";

    private LoaderManager mLoaderManager;
    private SynapseAuthenticationModel mAuthModel;
    long startTime;
    /**
     * Same object as mContext, kept with its BaseActivity type for startActivity and for the cast
     * in gotoCreate.
     */
    private BaseActivity mActivity;

    public SelectionSSoPresenter(BaseActivity ctx, SSOSwitchView view) {
		super(ctx, view);

		mActivity = ctx;
		mLoaderManager = ctx.getLoaderManager();
		mAuthModel = ModelCache.getInstance(ctx).getAuthenticationModel();
	}
  
    @Override
    public void onCreate() {
        super.onCreate();

        startTime = System.currentTimeMillis();
    }

	@Override
    public void onResume() {
        super.onResume();
    }

    public void startNextActivity() {

    }

    public void startSSO(){
        Account ownAccount = mAuthModel.getOwnAccount();

        // Called before the null check, so the model also receives a null account when there is
        // none.
        mAuthModel.setAccountIsPermittedToUseApp(ownAccount);

        if (ownAccount != null) {
            // restartLoader discards any earlier loader with this id, so each startSSO call
            // triggers a fresh load.
            mLoaderManager.restartLoader(LEGACY_ACCOUNT_LOADER, null, this);
        } else {
            goToStartActivity();
        }
    }

    private void goToStartActivity() {
        mContext.startActivity(IntentFactory.createStartIntent(mContext));
        finishActivity();
    }

    private void gotoCreate() {
        // Requires the activity to be a LogoutOrSSOScreen; its landing intent is wrapped into the
        // create intent.
        Intent landingActivityIntent = ((LogoutOrSSOScreen) (mActivity)).getLandingActivityIntent();
        Intent intent = IntentFactory.CreateRazerIdIntent(mContext, landingActivityIntent);
        mActivity.startActivity(intent);
        finishActivity();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        if (id == LEGACY_ACCOUNT_LOADER) {
            return new Legacy2_4Loader(mContext);
        }
        else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        if (loader.getId() == LEGACY_ACCOUNT_LOADER) {
            // A null result, or data that is not an Exception, leads to the create screen. Only an
            // Exception leads to the start activity.
            if (data == null) {
                gotoCreate();
            } else if (data instanceof Exception) {
                goToStartActivity();
            } else {
                gotoCreate();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Logging out leads to the same start screen as the no-account case in startSSO.
     */
    public void onLoggedOut() {
        goToStartActivity();
    }
}
