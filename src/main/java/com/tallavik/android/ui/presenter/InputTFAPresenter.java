/*
 * Completes the second step of a two-factor login with either an authenticator code or an SMS
 * code, using the CertAuthenticationModel singleton on a background thread. Each method builds an
 * anonymous AsyncTask that shows progress before it starts and turns each caught exception into a
 * message string. In onPostExecute the task passes a String to mView.error or AuthData to
 * mView.success, then hides progress. When the model throws Requires2FaException, the view
 * receives the new ids so the next attempt can send them.
 */
package com.tallavik.android.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.core.AuthenticationException;
import com.tallavik.android.core.LoginIDNotVerifiedException;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.models.AuthData;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.view.InputTFAView;

import java.io.IOException;

public class InputTFAPresenter extends Presenter<InputTFAView>{
    public InputTFAPresenter(Context ctx, InputTFAView view){
        super(ctx, view);
    }


    /**
     * The auth id, code and password travel through the task's params in that order, while
     * magicCode and transactionId are captured from this call.
     */
    public void verifyWithAuthenticator(final boolean magicCode, final String _AuthId, final String code, final String password, final String transactionId) {
        AsyncTask<String, Void, Object> tfaTask =
                new AsyncTask<String, Void, Object>() {
                    @Override
                    public Object doInBackground(String... params) {
                        try {
                            CertAuthenticationModel model = CertAuthenticationModel.getInstance();
                            AuthData data = model.login2FAAuthenticator(magicCode, params[0], params[1], params[2], transactionId);
                            System.out.print("");
                            return data;
                        } catch (LoginIDNotVerifiedException le) {
                            Log.e("exceptionCaught", "exception:" + le.getMessage());
                            // Returning the message makes the error path a String. If getMessage()
                            // is null the result is null, so neither error nor success is shown
                            // and only progress is hidden.
                            return le.getMessage();
                        } catch (Requires2FaException r2fa) {
                            Log.e("exceptionCaught", "exception:" + r2fa.getMessage());
                            // The view gets the fresh auth id from the exception before the
                            // wrong-code message is returned.
                            mView.setNewAuthId(r2fa.getAuthId());
                            return mContext.getString(R.string.cux_wrong_code);
                        } catch (AuthenticationException ae) {
                            Log.e("exceptionCaught", "exception:" + ae.getMessage());
                            return ae.getMessage();
                        } catch (IOException e) {
                            Log.e("exceptionCaught", "exception:" + e.getMessage());
                            return e.getMessage();
                        }
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        // If the view is an Activity that is already finishing, the result is
                        // dropped and hideProgress is skipped as well.
                        if (mView != null && mView instanceof Activity && ((Activity)mView).isFinishing()) {
                            return;
                        }
                        if (result != null && result instanceof String) {
                            mView.error((String) result);
                        } else if (result != null && result instanceof AuthData) {
                            mView.success((AuthData) result);
                        }
                        mView.hideProgress();
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        mView.showProgress();
                    }
                };
        // THREAD_POOL_EXECUTOR lets this task run in parallel with tasks queued on AsyncTask's
        // default serial executor.
        tfaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _AuthId, code, password);
    }

    /**
     * Follows the same flow as verifyWithAuthenticator, but calls login2FASMS and passes
     * optionalAuthid as the last argument instead of a transaction id.
     */
    public void veririfyWithSMS(final boolean magicCode, final String uniqueAuthId,
                              final String Sms_Code, final String password, final String optionalAuthid) {

        AsyncTask<String, Void, Object> smsTfaAuthTask =
                new AsyncTask<String, Void, Object>() {

                    @Override
                    public Object doInBackground(String... params) {
                        try {
                            CertAuthenticationModel model = CertAuthenticationModel.getInstance();
                            return model.login2FASMS(magicCode, params[0], params[1], params[2], optionalAuthid);
                        } catch (LoginIDNotVerifiedException le) {
                            Log.e("exceptionCaught", "exception:" + le.getMessage());
                            return le.getMessage();
                        } catch (Requires2FaException r2fe) {
                            // Both the new transaction id and the new auth id are handed to the
                            // view, so the next SMS attempt can send them.
                            mView.setNewTransactionId(r2fe.getTransactionId());
                            mView.setNewAuthId(r2fe.getAuthId());
                            return mContext.getString(R.string.cux_wrong_code);
                        } catch (AuthenticationException ae) {
                            Log.e("exceptionCaught", "exception:" + ae.getMessage());
                            return ae.getMessage();
                        } catch (IOException e) {
                            Log.e("exceptionCaught", "exception:" + e.getMessage());
                            return e.getMessage();
                        }
                    }


                    @Override
                    public void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        if (mView != null && mView instanceof Activity && ((Activity)mView).isFinishing()) {
                            return;
                        }

                        // A null result, which occurs when a caught exception has no message,
                        // skips both branches.
                        if (result != null && result instanceof String) {
                            mView.error((String) result);
                        } else if (result != null && result instanceof AuthData) {
                            mView.success((AuthData) result);
                        }
                        mView.hideProgress();
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        mView.showProgress();
                    }
                };
        smsTfaAuthTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uniqueAuthId, Sms_Code, password);
    }
}
