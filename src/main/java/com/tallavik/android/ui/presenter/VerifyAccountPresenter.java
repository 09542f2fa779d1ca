/*
 * Backs the verify-account screen. onContinue launches the account intent wrapped around the
 * landing page and closes this activity. onResendEmail checks connectivity before running
 * AsyncResendEmail on the thread pool, which reports its outcome back to the view. Progress is
 * shown from onPreExecute until onPostExecute.
 */
package com.tallavik.android.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.model.AndroidConnectivityModel;
import com.tallavik.android.ui.view.VerifyAccountView;

import java.io.IOException;
import java.util.HashMap;

public class VerifyAccountPresenter extends Presenter<VerifyAccountView> {

    private static final String TAG = VerifyAccountPresenter.class.getSimpleName();
    private SynapseAuthenticationModel mAuthModel;
    private AndroidConnectivityModel mConnectivityModel;

    public VerifyAccountPresenter(Activity activity, VerifyAccountView verifyAccountView) {
        super(activity, verifyAccountView);
        mAuthModel = ModelCache.getInstance(mContext).getAuthenticationModel();
        mConnectivityModel = new AndroidConnectivityModel(mContext);
    }

    public void onContinue() {
        HashMap<String, String> requiredApp = new HashMap<>();
        Intent landingActivityIntent = IntentFactory.getLandingPageIntent(mContext);
        mContext.startActivity(IntentFactory.CreateRazerIdIntent(mContext, landingActivityIntent));
        finishActivity();
    }

    /**
     * The result is either the model's Boolean response or the caught exception; exceptions are
     * returned rather than thrown so onPostExecute can report them on the main thread.
     */
    public class AsyncResendEmail extends AsyncTask<Integer, Void, Object> {

        @Override
        public Object doInBackground(Integer... params) {
            try {
                // A null email from the view uses the no-argument overload; otherwise the view's
                // address is passed, with emailToResend called a second time to get it.
                if (mView.emailToResend() == null) {
                    return CertAuthenticationModel.getInstance().ResendVerificationEmail();
                }
                else {
                    return CertAuthenticationModel.getInstance().ResendVerificationEmail(mView.emailToResend());
                }
            } catch(Exception ex) {
                return ex;
            }
        }

        @Override
        public void onPostExecute(Object data) {
            mView.hideProgress();
            // Any Boolean, true or false, counts as resent; every other result is cast to
            // Exception and reported as a failure.
            if (data instanceof Boolean) {
                mView.verificationResent();
            } else {
                Exception exception =  (Exception) data;
                mView.verificationResendFailed(exception);
            }
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            mView.showProgress(0, 0, false);
        }
    }
    public void onResendEmail(){
        // When offline, the failure is reported at once with a new IOException and no task starts.
        // The argument 1 passed to the task is not read by doInBackground.
        if (!mConnectivityModel.isNetworkConnected()) {
            mView.verificationResendFailed(new IOException());
        } else {
            AsyncResendEmail resendEmailTask = new AsyncResendEmail();
            resendEmailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1);
        }
    }


}
