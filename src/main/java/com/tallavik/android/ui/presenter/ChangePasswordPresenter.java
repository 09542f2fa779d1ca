/*
 * Reads the current and new passwords from the view and shows progress before running an AsyncTask
 * on the thread pool executor. On the main thread, the task's result is mapped onto
 * ChangePasswordView: a String result goes to saved. Exceptions are sorted into four outcomes: no
 * network, unauthorized, invalid current password, or an error message passed to onError.
 */
package com.tallavik.android.ui.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.tallavik.android.core.CopException;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.view.ChangePasswordView;

import java.io.IOException;

public class ChangePasswordPresenter extends Presenter<ChangePasswordView> {
    public ChangePasswordPresenter(Context context, ChangePasswordView view) {
        super(context, view);
    }

    /**
     * The task receives the current password first and the new password second, so strings[0] is
     * the existing password and strings[1] the new one.
     */
    public void save() {
        String newPassword = mView.newPasswordValue();
        String currentPassword = mView.existingPasswordValue();

        AsyncTask<String, String, Object> async_changePassword = new AsyncTask<String, String, Object>() {
            @Override
            public Object doInBackground(String... strings) {
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // A String result is the success case. Its text is passed straight to the view's
                // saved callback.
                if (o instanceof String) {

                    mView.saved(((String) o).toString());
                } else {
                    String errorMessage;
                    if (o instanceof Exception) {
                        // Network failures bypass onError and only switch the view to its
                        // no-network state.
                        if (o instanceof IOException) {
                            mContext.getString(R.string.cux_toast_text_error_network_disconnected);
                            mView.noNetwork();
                            return;
                        }
                        if (o instanceof UsageException) {
                            errorMessage = mContext.getString(R.string.cux_login_unknown_error_msg);
                        } else if (o instanceof UnauthorizedException) {
                            errorMessage = mContext.getString(R.string.cux_loginsso_invalid_token);
                            // The computed message is dropped: the view's unauthorized handler
                            // runs and the method returns.
                            mView.unauthorized();
                            return;
                        } else if (o instanceof WSException) {
                            String ex = ((WSException) o).getMessage();
                            if (ex != null) {
                                // Only the "value already exists" phrase is matched here. "Account
                                // Already exists" falls through to the generic update failure.
                                if (ex.contains("value already exists")) {
                                    errorMessage = mContext.getString(R.string.cux_v5_email_already_taken);
                                } else if (ex.contains("Invalid Email")) {
                                    errorMessage = mContext.getString(R.string.cux_v4_invalid_email);
                                } else {
                                    errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                                }
                            } else {
                                errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                            }

                        } else if (o instanceof CopException) {
                            CopException e = (CopException) o;
                            // Only the first error's code decides the outcome. Code 4004 shows the
                            // invalid password message and flags the current password field. Code
                            // 3801 is treated as no network. Any other code uses the exception's
                            // own message.
                            int code = e.GetFirstError().GetErrorCode();
                            if (code == 4004) {
                                errorMessage = mContext.getString(R.string.cux_v5_invalid_password);
                                // Both callbacks run for this code: invalidCurrentPassword now,
                                // and onError with the invalid password message after the branch.
                                mView.invalidCurrentPassword();
                            } else if (code == 3801) {
                                mView.noNetwork();
                                return;
                            } else {
                                errorMessage = ((CopException) o).getMessage();
                                // A message containing "Could not connect to server" is treated as
                                // a network failure instead of being shown as text.
                                if (errorMessage.contains("Could not connect to server")) {
                                    mView.noNetwork();
                                    return;
                                }
                            }
                        } else {
                            errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                        }
                    } else {
                        // Reached for any result that is neither a String nor an Exception.
                        errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                    }

                    mView.onError(errorMessage);
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                mView.showProgress();
            }
        };

        async_changePassword.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentPassword, newPassword);
    }
}
