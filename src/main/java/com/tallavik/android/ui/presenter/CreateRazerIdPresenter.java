/*
 * Drives the create-ID screen with two loaders from the activity's LoaderManager. One saves the
 * entered ID and/or nickname; the other checks whether the account already has an ID. Both are
 * registered in the constructor. onResume restarts the check, and onSaveId restarts the save after
 * copying the fields into mID and mNickname, which onCreateLoader passes to the new loader. A
 * successful save, a positive check or a skip all start the landing page when one exists and
 * finish the activity.
 */
package com.tallavik.android.ui.presenter;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.CuxV2ActivityCreateRazerId;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.loaders.CheckRazerIdExistsLoader;
import com.tallavik.android.ui.loaders.RazerIDNicknameLoader;
import com.tallavik.android.ui.model.AndroidConnectivityModel;
import com.tallavik.android.ui.view.CreateRazerIdView;

public class CreateRazerIdPresenter extends Presenter<CreateRazerIdView> implements LoaderManager.LoaderCallbacks<Object> {
    private static final String TAG = CreateRazerIdPresenter.class.getSimpleName();
    /**
     * These ids route calls in onCreateLoader and onLoadFinished, so they must be unique within
     * the activity's LoaderManager.
     */
    private static final int SET_ID_NICKNAME_LOADER = 7734;
    private static final int CHECK_RAZER_ID_EXISTS_LOADER = 7735;

    private SynapseAuthenticationModel mAuthModel;
    /**
     * Null until onResume copies mAuthModel into it, so a check loader created by the
     * constructor's initLoader receives null.
     */
    private SynapseAuthenticationModel mCheckRazerIdExistsAuthModel;
    private AndroidConnectivityModel mConnectivityModel;
    private LoaderManager mLoaderManager;
    private BaseActivity mActivity;
    /**
     * Read by onCreateLoader when the save loader is built, so they must be set before
     * restartLoader. They stay null until the matching field is enabled and saved.
     */
    private String mID;
    private String mNickname;


    public CreateRazerIdPresenter(BaseActivity activity, CreateRazerIdView view) {
        super(activity, view);

        mAuthModel = ModelCache.getInstance(mContext).getAuthenticationModel();
        mConnectivityModel = new AndroidConnectivityModel(mContext);
        mActivity = activity;
        mLoaderManager = activity.getLoaderManager();
        // initLoader reuses an existing loader with the same id, so results of a request started
        // earlier can still reach onLoadFinished.
        mLoaderManager.initLoader(SET_ID_NICKNAME_LOADER, null, this);
        mLoaderManager.initLoader(CHECK_RAZER_ID_EXISTS_LOADER, null, this);
    }

    private void goToNextStep() {
        // With no landing page intent, the activity is only finished.
        if (IntentFactory.getLandingPageIntent(mContext) != null) {
            mContext.startActivity(IntentFactory.getLandingPageIntent(mContext));
        }
        finishActivity();
    }

    public boolean logout() {
        CertAuthenticationModel demoCertAuthenticationModel = CertAuthenticationModel.getInstance();
        return demoCertAuthenticationModel.logout();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        switch (id) {
            case SET_ID_NICKNAME_LOADER:
                // The loader is built with the values current at creation. Restarting the loader
                // is the only way to send new ones.
                loader = new RazerIDNicknameLoader(mContext, mID, mNickname);
                break;
            case CHECK_RAZER_ID_EXISTS_LOADER:
                loader = new CheckRazerIdExistsLoader(mContext, mCheckRazerIdExistsAuthModel);
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        int id = loader.getId();
        switch (id) {
            case SET_ID_NICKNAME_LOADER:
                SynapseAuthenticationModel.Status status = (SynapseAuthenticationModel.Status) data;
                // An OK status moves on. Any other status, such as NO_NETWORK, is handed to the
                // view to display.
                if (status.code == SynapseAuthenticationModel.Code.OK) {
                    goToNextStep();
                } else {
                    mView.saveFailed(status);
                }
                break;
            case CHECK_RAZER_ID_EXISTS_LOADER:
                Boolean result =  (Boolean) data;
                // A null or false result leaves the user on the screen to create an ID.
                if (result != null && result) {
                    goToNextStep();
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mCheckRazerIdExistsAuthModel = mAuthModel;
        // restartLoader discards any previous result and runs a fresh existence check on every
        // resume.
        mLoaderManager.restartLoader(CHECK_RAZER_ID_EXISTS_LOADER, null, this);
    }

    public void onSaveId() {

        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null token is passed when nothing has focus.
        imm.hideSoftInputFromWindow(mActivity.getCurrentFocus() == null ? null : mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        if (!mConnectivityModel.isNetworkConnected()) {
            // The offline case goes through the same saveFailed path as a failed save, using a
            // NO_NETWORK status with an empty message, and no loader is started.
            mView.saveFailed(new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.NO_NETWORK, ""));
            return;
        }

        // The activity must be CuxV2ActivityCreateRazerId. Its flags pick the progress label: both
        // enabled gives the ID-and-nickname label, ID only gives the ID label, and anything else
        // the nickname label.
        CuxV2ActivityCreateRazerId activity = (CuxV2ActivityCreateRazerId) mActivity;
        int resId;
        if (activity.mNicknameEnabled && activity.mRazerIdEnabled)
            resId = R.string.cux_label_saving_razer_idnickname;
        else if (activity.mRazerIdEnabled)
            resId = R.string.cux_label_saving_razer_id;
        else
            resId = R.string.cux_label_saving_razer_nickname;
        mActivity.showProgress(    R.string.cux_generic_label_please_wait, resId, false);

        // Only enabled fields are read. A disabled one keeps its previous value, which is null
        // until first set.
        if (activity.mRazerIdEnabled)
            mID = mView.getRazerId();
        if (activity.mNicknameEnabled)
            mNickname = mView.getRazerNickname();
        mLoaderManager.restartLoader(SET_ID_NICKNAME_LOADER, null, this);
    }

    public void onSkipClick() {
        Log.v(TAG, "onSkipClick");
        // Skipping uses the same exit as a successful save.
        goToNextStep();
    }


}
