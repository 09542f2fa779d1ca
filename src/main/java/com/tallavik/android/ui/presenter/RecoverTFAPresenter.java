/*
 * Offers two recovery actions for a pending two-factor login, resending the SMS code and sending a
 * recovery email, both keyed by a transaction id. Each builds an anonymous AsyncTask that fetches
 * the authentication model from ModelCache, catches any Exception, logs it and returns it as the
 * result. onPostExecute hides the matching progress indicator and either reports an error or calls
 * the view's success callback.
 */
package com.tallavik.android.ui.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.view.RecoverTFAView;

import java.io.IOException;

import unnamed.ExceptionLogger;

public class RecoverTFAPresenter extends Presenter<RecoverTFAView> {


    public RecoverTFAPresenter(Context ctx, RecoverTFAView view) {
        super(ctx, view);
    }


    public void resendSMS(final String transactionId) {
        AsyncTask<String, String, Object> resendSMSTask =
                new AsyncTask<String, String, Object>() {
                    @Override
                    public Object doInBackground(String... params) {
                        try {
                            SynapseAuthenticationModel model = ModelCache.getInstance(mContext).getAuthenticationModel();
                            // The literal second argument is passed through unchanged;
                            // onPostExecute treats whatever non-Exception value comes back as the
                            // new transaction id.
                            return model.resend2FA(params[0], "tfa-login");
                        } catch (Exception e) {
                            // Catching Exception means every failure, runtime ones included,
                            // reaches onPostExecute as a value instead of ending the worker with a
                            // throw.
                            ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
                            return e;
                        }
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        mView.resendSMSHideProgress();
                        if (result instanceof Exception) {
                            // Network failures get a fixed localized message instead of the
                            // exception's own text.
                            if (result instanceof IOException) {
                                mView.error(mContext.getString(R.string.cux_toast_text_error_network_disconnected));
                                return;
                            }

                            mView.error(((Exception) result).getMessage());
                            return;
                        }

                        // Any non-Exception result is cast to String here; a null result passes
                        // the cast and is handed on as null.
                        String tfaTransionId = (String) result;
                        mView.resendSMSSuccessful(tfaTransionId);
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        mView.resendSMSShowProgress();
                    }
                };
        resendSMSTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, transactionId);
    }

    public void sendRecoveryEmail(final String transactionId) {
        AsyncTask<String, Void, Object> sendEmailTask =
                new AsyncTask<String, Void, Object>() {

                    @Override
                    public Object doInBackground(String... params) {
                        try {
                            SynapseAuthenticationModel model = ModelCache.getInstance(mContext).getAuthenticationModel();
                            // The returned value is not inspected later; success is simply the
                            // absence of an Exception.
                            return model.sendRecoveryEmail(params[0]);

                        } catch (Exception e) {
                            ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
                            return e;
                        }
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        mView.sendEmailHideProgress();
                        if (result instanceof Exception) {
                            mView.error(((Exception) result).getMessage());
                            return;
                        }

                        mView.sendEmailSuccessful();
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        mView.sendEmailShowProgress();
                    }
                };

        // transactionId becomes params[0] in doInBackground.
        sendEmailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, transactionId);
    }


}
