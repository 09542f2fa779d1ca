/*
 * Runs the one-time-code step of sign-in: on start it fetches the user's available two-factor
 * methods in the background, adopts the one marked primary, and for a phone method requests a code
 * straight away. Later, sendPin submits the code the user typed. The async tasks share two fields:
 * type, which picks how the code is verified, and lastTransactionId, which code requests set and
 * email/SMS verification consumes. Each task returns either its result or the caught exception as
 * a plain Object. onPostExecute then dispatches on the runtime type to the view, and does nothing
 * if the hosting Activity is finishing or destroyed.
 */
package com.tallavik.android.auth.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.view.OOBEView;
import com.tallavik.android.auth.view.OTPView;
import com.tallavik.android.core.InvalidOtpCode;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.SmsOtpLimitExeededException;
import com.tallavik.android.core.TfaNotSetupException;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.WSException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpPresenter extends OOBEPresenter<OTPView> {
    public static final int TYPE_EMAIL = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_ATHENTICATOR = 2;
    /**
     * Maps the "type" strings found in method JSON to the TYPE_ constants. A string that is not a
     * key yields null, which Initialize then unboxes into an int and so throws.
     */
    private static final HashMap<String, Integer> sparse = new HashMap<>();

    static {
        sparse.put("email", TYPE_EMAIL);
        sparse.put("phone", TYPE_PHONE);
        sparse.put("authenticator", TYPE_ATHENTICATOR);
    }

    /**
     * ACTION_GET_AVAIALBLE_METHODS is the id handed to noNetworkRetry, and the only one
     * retryLastAction acts on.
     */
    private final int ACTION_GET_AVAIALBLE_METHODS = 0;
    private final int ACTION_GET_EMAIL_OTP_CODE = 1;
    private final int ACTION_GET_SMS_OTP_CODE = 2;
    private boolean hasBeenInitialized = false;
    /**
     * Chooses the verification path in sendPin and defaults to 0, which is TYPE_EMAIL. It is set
     * by the setters below, by Initialize from the primary method, or by the static setType.
     */
    private int type;
    /**
     * Volatile because it is written on pool threads (Initialize) and the main thread
     * (onPostExecute), and read on another pool thread in sendPin. It stays null until a code
     * request succeeds or a limit exception carries an id.
     */
    private volatile String lastTransactionId = null;

    public OtpPresenter(Context context, OOBEView view) {
        super(context, view);
    }

    public OTPView getView() {
        return (OTPView) mView;
    }

    @Override
    public void onCreate() {
        // do nothing.
    }

    @Override
    public void onStart() {
        // Runs on every start, so returning to the screen fetches the methods again.
        initialize();
    }

    public void initialize() {
        new Initialize().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResume() {
        // do nothing.
    }

    @Override
    public void onPause() {
        // do nothing.
    }

    @Override
    public void onStop() {
        // do nothing.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Asks the server to send a code. The returned String is the transaction id that sendPin later
     * passes for email/SMS verification. withDialog is only forwarded to resendSuccess.
     */
    public void requestForOtpCode(final boolean withDialog) {
        new AsyncTask<String, String, Object>() {
            @Override
            protected Object doInBackground(String... params) {
                try {
                    String s = CertAuthenticationModel.getInstance().requestForOTPCode();
                    return s;
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // activity destroyed
                if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()))
                    return;
                // Progress is hidden before dispatch, so every outcome below clears it.
                getView().resendHideProgress();
                // The specific types are tested before the generic Exception branch, which catches
                // everything else and shows its message.
                if (o instanceof String) {
                    lastTransactionId = (String) o;
                    getView().resendSuccess(withDialog);
                } else if (o instanceof SmsOtpLimitExeededException) {
                    SmsOtpLimitExeededException e = (SmsOtpLimitExeededException) o;
                    // An empty id in the exception leaves the previous id in place, so a code
                    // already sent can still be verified.
                    if (!TextUtils.isEmpty(e.lastTransactionID))
                        lastTransactionId = e.lastTransactionID;
                    getView().limitExeception(e.seconds);
                } else if (o instanceof IOException) {
                    getView().noNetwork();
                } else if (o instanceof Exception) {
                    getView().generalError(((Exception) o).getMessage());
                }


            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                getView().resendShowProgress();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void retryLastAction(int actionId) {
        switch (actionId) {
            case ACTION_GET_AVAIALBLE_METHODS:
                initialize();
                break;

        }
    }

    /**
     * Only TYPE_ATHENTICATOR verifies the code alone; the other two types send lastTransactionId
     * with it.
     */
    public void setAuthenticatortype() {

        type = TYPE_ATHENTICATOR;
    }

    public void setSmsType() {

        type = TYPE_PHONE;
    }

    public void setEmailType() {

        type = TYPE_EMAIL;
    }

    /**
     * Submits the typed code in the background and hands the returned String token to otpSuccess.
     * For email or SMS, lastTransactionId is whatever the last request stored and may still be
     * null.
     */
    public void sendPin(final String code) {
        new AsyncTask<String, String, Object>() {
            @Override
            protected Object doInBackground(String... params) {
                try {
                    if (type == TYPE_ATHENTICATOR)
                        return CertAuthenticationModel.getInstance().getOtpTokenAuthenticator(code);
                    return CertAuthenticationModel.getInstance().getOtpTokenEmailOrSMS(lastTransactionId, code);
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // activity destroyed
                if (mContext instanceof Activity && (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()))
                    return;
                getView().hideProgress();
                // InvalidOtpCode gets its own view callback, while IOException means no network.
                if (o instanceof String) {
                    getView().otpSuccess((String) o);
                } else if (o instanceof InvalidOtpCode) {
                    getView().onTFAFailedInvalidCode();
                } else if (o instanceof IOException) {
                    getView().noNetwork();
                } else if (o instanceof Exception) {
                    getView().generalError(((Exception) o).getMessage());
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                getView().showProgress();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Loads the selectable two-factor methods. If two-factor is not set up, it instead requests a
     * code (storing the transaction id) and builds a single synthetic email method from the cached
     * profile, marked primary. The view therefore always receives a list unless a service, usage,
     * authorization or network exception escapes.
     */
    public class Initialize extends AsyncTask<String, String, Object> {
        @Override
        protected Object doInBackground(String... params) {
            ArrayList<JSONObject> objects = new ArrayList<>();
            try {
                try {
                    List<JSONObject> methods;
                    methods = CertAuthenticationModel.getInstance().getAvailableTFaMethod();
                    return methods;
                } catch (TfaNotSetupException e) {
                    e.printStackTrace();
                    // A TfaNotSetupException from the request is swallowed here. A rate limit
                    // keeps any id it carries. Other checked exceptions thrown inside this catch
                    // block reach the outer catches below.
                    try {
                        lastTransactionId = CertAuthenticationModel.getInstance().requestForOTPCode();
                    } catch (TfaNotSetupException e1) {
                        e1.printStackTrace();
                    } catch (SmsOtpLimitExeededException e1) {
                        e1.printStackTrace();
                        if (!TextUtils.isEmpty(e1.lastTransactionID))
                            lastTransactionId = e1.lastTransactionID;
                    }
                    // If the profile cannot be read or a put fails, this object is added empty or
                    // partial. Its missing "primary" key then throws in onPostExecute, where the
                    // per-item catch absorbs it.
                    JSONObject one = new JSONObject();

                    try {
                        UserDataV7 fullProfile = CertAuthenticationModel.getInstance().getCachedLoggedInUserData();
                        try {
                            one.put("name", fullProfile.GetPrimaryEmail().Login);
                            one.put("type", "email");
                            one.put("primary", "1");

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    } catch (NotLoggedInException e1) {
                        e1.printStackTrace();
                    }
                    objects.add(one);
                    return objects;
                }
            } catch (WSException e) {
                e.printStackTrace();
                return e;
            } catch (UsageException e) {
                e.printStackTrace();
                return e;
            } catch (UnauthorizedException e) {
                e.printStackTrace();
                return e;
            } catch (IOException e) {
                e.printStackTrace();
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // activity destroyed
            if (mContext instanceof Activity && (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()))
                return;
            getView().hideProgress();

            // Only the first object flagged primary sets type, then the loop breaks. If none is
            // flagged, type keeps its previous value. The whole list goes to the view either way.
            if (o instanceof List) {
                List objects = (List) o;

                for (JSONObject obj : (List<JSONObject>) objects) {
                    try {
                        {
                            // The value is compared as text, so both the string "1" and the number
                            // 1 (whose toString is "1") count as primary.
                            if (obj.get("primary").toString().equalsIgnoreCase("1")) {
                                type = (Integer) getTypeCodes().get(obj.getString("type"));
                                System.out.print("");
                                // A phone primary starts a code request at once without the resend
                                // dialog.
                                if (type == TYPE_PHONE)
                                    requestForOtpCode(false);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A bad entry, such as a missing key or an unknown type string that gives
                        // a null unbox, only skips that entry.
                        e.printStackTrace();
                    }
                }
                getView().initialized((List) o);
                hasBeenInitialized = true;

            } else if (o instanceof IOException) {
                // The view can pass this id back to retryLastAction to run Initialize again.
                getView().noNetworkRetry(ACTION_GET_AVAIALBLE_METHODS);
            } else if (o instanceof UnauthorizedException) {
                getView().unauthorized();
            } else if (o instanceof Exception) {
                getView().generalError(((Exception) o).getMessage());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getView().showProgress();
        }
    }

    /**
     * Static accessors that read or overwrite an instance's fields from outside. setType bypasses
     * the named setters and accepts any int.
     */
    public static String getLastTransactionId(OtpPresenter presenter) {
        return presenter.lastTransactionId;
    }

    public static int getType(OtpPresenter presenter) {
        return presenter.type;
    }

    public static void setHasBeenInitialized(OtpPresenter presenter) {
        presenter.hasBeenInitialized = true;
    }

    public static void setLastTransactionId(OtpPresenter presenter, String lastTransactionId) {
        presenter.lastTransactionId = lastTransactionId;
    }

    public static void setType(OtpPresenter presenter, int type) {
        presenter.type = type;
    }

    /**
     * Returns the shared map itself, so changes made by callers affect the lookups in Initialize.
     */
    public static HashMap getTypeCodes() {
        return sparse;
    }
}
