/*
 * Runs email removal and email change requests off the main thread and maps the outcome onto
 * ChangeEmailView callbacks. Each public method reads the email from the view and hands it to an
 * AsyncTask on the thread pool executor. The background step calls CertAuthenticationModel and
 * then reloads user data from the cached authentication model. Any exception is returned as the
 * task result instead of being thrown. On the main thread, onPostExecute tells success from
 * failure by the result's type, and picks an error message from the exception type and the
 * WSException text.
 */
package com.tallavik.android.ui.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.core.InvalidRefreshTokenException;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.ServerErrorException;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.WSException;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.utils.Constants;
import com.tallavik.android.ui.view.ChangeEmailView;

import java.io.IOException;

public class ChangeEmailPresenter extends Presenter<ChangeEmailView> {
    public ChangeEmailPresenter(Context context, ChangeEmailView view) {
        super(context, view);
    }

    /**
     * On success this task returns the refreshed UserDataV7, which onPostExecute stores in
     * Constants.cachedAccountData on the main thread. Its onPreExecute shows no progress, yet the
     * IOException branch still calls hideProgress.
     */
    public void remove() {
        String email = mView.emailValue();

        AsyncTask<String, String, Object> async_removeEmail = new AsyncTask<String, String, Object>() {
            @Override
            public Object doInBackground(String... strings) {
                try {
                    // strings[0] is the email read from the view before the task started, so later
                    // edits to the field do not affect this request.
                    CertAuthenticationModel.getInstance().removeEmail(strings[0]);
                    return ModelCache.getInstance(mContext).getAuthenticationModel().getUserDataV7();
                } catch (Exception ex) {
                    // Only UnauthorizedException triggers a token refresh. Refresh failures are
                    // printed, and an invalid refresh token also logs the user out. The original
                    // exception is still returned and the removal is not retried, so the view sees
                    // the unauthorized outcome either way.
                    if (ex instanceof UnauthorizedException) {
                        try {
                            ModelCache.getInstance(mContext).getAuthenticationModel().refreshAndGetAccessToken();
                        } catch (NotLoggedInException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (InvalidRefreshTokenException e) {
                            e.printStackTrace();
                            CertAuthenticationModel.getInstance().logout();
                        } catch (ServerErrorException e) {
                            e.printStackTrace();
                        }
                    }
                    return ex;
                }
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // A UserDataV7 result is the only success case. Anything else, including null,
                // takes the error path.
                if (o instanceof UserDataV7) {
                    Constants.cachedAccountData = (UserDataV7) o;
                    mView.removed();
                } else {
                    String errorMessage;
                    if (o instanceof Exception) {
                        // Network failures are checked first and skip onError, so the view shows
                        // its no-network state instead of a message.
                        if (o instanceof IOException) {
                            mView.hideProgress();
                            mView.noNetwork();
                            return;
                        }
                        if (o instanceof UsageException) {
                            errorMessage = mContext.getString(R.string.cux_login_unknown_error_msg);
                        } else if (o instanceof UnauthorizedException) {
                            errorMessage = mContext.getString(R.string.cux_loginsso_invalid_token);
                            mView.unauthorized();
                            return;
                        } else if (o instanceof WSException) {
                            // The server message is matched by case-sensitive substring. For
                            // example, "Account Already exists" maps to the email-taken message,
                            // "Invalid Email" maps to the invalid-email message, and a null or
                            // unmatched message falls back to the generic update failure.
                            String ex = ((WSException) o).getMessage();
                            if (ex != null) {
                                if (ex.contains("value already exists") || ex.contains("Account Already exists")) {
                                    errorMessage = mContext.getString(R.string.cux_v5_email_already_taken);
                                } else if (ex.contains("Invalid Email")) {
                                    errorMessage = mContext.getString(R.string.cux_v4_invalid_email);
                                } else {
                                    errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                                }
                            } else {
                                errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                            }
                        } else {
                            errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                        }
                    } else {
                        // Reached when the result is neither UserDataV7 nor an Exception, for
                        // example null.
                        errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                    }

                    mView.onError(errorMessage);
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }
        };

        async_removeEmail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email);
    }

    /**
     * Works like remove(), with three differences: progress is shown before the request, the
     * cached account data is written on the background thread, and success is signalled by
     * returning the submitted email string.
     */
    public void save() {
        String newEmail = mView.emailValue();

        AsyncTask<String, String, Object> async_addEmail = new AsyncTask<String, String, Object>() {
            @Override
            public Object doInBackground(String... strings) {
                try {
                    CertAuthenticationModel model = CertAuthenticationModel.getInstance();
                    model.changeEmail(strings[0]);
                    // If reading user data throws here, the task reports that exception even
                    // though changeEmail has already returned.
                    Constants.cachedAccountData = ModelCache.getInstance(mContext).getAuthenticationModel().getUserDataV7();

                    // Returning the email as a String is the success marker that onPostExecute
                    // tests with instanceof.
                    return strings[0];
                } catch (Exception ex) {
                    if (ex instanceof UnauthorizedException) {
                        try {
                            ModelCache.getInstance(mContext).getAuthenticationModel().refreshAndGetAccessToken();
                        } catch (NotLoggedInException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (InvalidRefreshTokenException e) {
                            e.printStackTrace();
                            CertAuthenticationModel.getInstance().logout();
                        } catch (ServerErrorException e) {
                            e.printStackTrace();
                        }
                    }
                    return ex;
                }
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (o instanceof String) {
                    String newEmail = (String) o;
                    mView.saved(newEmail);
                } else {
                    String errorMessage;
                    if (o instanceof Exception) {
                        if (o instanceof IOException) {
                            mContext.getString(R.string.cux_toast_text_error_network_disconnected);
                            mView.hideProgress();
                            mView.noNetwork();
                            return;
                        }
                        if (o instanceof UsageException) {
                            errorMessage = mContext.getString(R.string.cux_login_unknown_error_msg);
                        } else if (o instanceof UnauthorizedException) {
                            errorMessage = mContext.getString(R.string.cux_loginsso_invalid_token);
                        } else if (o instanceof WSException) {
                            String ex = ((WSException) o).getMessage();
                            if (ex != null) {
                                // Uses the same substring mapping as remove(): either "already
                                // exists" phrase means the email is taken.
                                if (ex.contains("value already exists") || ex.contains("Account Already exists")) {
                                    errorMessage = mContext.getString(R.string.cux_v5_email_already_taken);
                                } else if (ex.contains("Invalid Email")) {
                                    errorMessage = mContext.getString(R.string.cux_v4_invalid_email);
                                } else {
                                    errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                                }
                            } else {
                                errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                            }
                        } else {
                            errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                        }
                    } else {
                        errorMessage = mContext.getString(R.string.cux_v5_unable_to_update_profile);
                    }

                    mView.onError(errorMessage);
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground, so the progress indicator is
                // visible for the whole request.
                mView.showProgress();
            }
        };

        async_addEmail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, newEmail);
    }
}
