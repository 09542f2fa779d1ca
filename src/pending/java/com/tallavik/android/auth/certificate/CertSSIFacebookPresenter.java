/*
 * Adds Facebook sign-in to the SSI presenter flow. When mHasFacebook is set, onCreate makes a
 * callback manager and registers a login callback under the login request code. startFacebookLogin
 * has two paths. It either hands an already-present value from rr6.q() to handleFacebook, or it
 * builds a login request, logs a start event, registers a static fallback callback and starts
 * FacebookActivity for a result on that same code. onActivityResult then routes the result to the
 * instance callback, or to the static one when no instance callback exists for that code. mContext
 * must be an Activity, since it is cast to one to launch the login screen.
 */
package com.tallavik.android.auth.certificate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookActivity;
import com.tallavik.android.auth.view.OOBEiSSIView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Assertions;
import unnamed.c25;
import unnamed.d25;
import unnamed.e25;
import unnamed.gs2;
import unnamed.i25;
import unnamed.j25;
import unnamed.j39;
import unnamed.k25;
import unnamed.k81;
import unnamed.l25;
import unnamed.n25;
import unnamed.p25;
import unnamed.p26;
import unnamed.pv0;
import unnamed.qj2;
import unnamed.qv0;
import unnamed.rr6;
import unnamed.rv0;
import unnamed.sv0;
import unnamed.sy1;
import unnamed.vr2;
import unnamed.w12;
import unnamed.wa;
import unnamed.wy1;
import unnamed.xp1;
import unnamed.y61;
import unnamed.zr2;

public class CertSSIFacebookPresenter extends CertSSIPresenter {

    private static final String TAG = "fbpresenter";
    /**
     * Null until onCreate runs with mHasFacebook set; while it is null, onActivityResult does no
     * Facebook dispatch.
     */
    private pv0 facebookCallbackManager;

    public CertSSIFacebookPresenter(Context context, OOBEiSSIView ssiLoginLoginView) {
        super(context, ssiLoginLoginView);
    }

    @Override
    public void clearDefaults() {
        super.clearDefaults();
        // Any exception from this reset call is logged and swallowed, so the base defaults are
        // cleared even when it fails.
        try {
            l25.f.i().b();
        } catch (Exception ignore) {
            Log.e(TAG, Log.getStackTraceString(ignore));
        }
    }

    /**
     * Same reset as clearDefaults, but without clearing the base presenter's defaults.
     */
    public void clearFbAccount() {
        try {
            l25.f.i().b();
        } catch (Exception ignore) {
            Log.e(TAG, Log.getStackTraceString(ignore));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base presenter sees every result first. Facebook dispatch follows for any request
        // code, and a code with no entry in either map reaches no callback.
        super.onActivityResult(requestCode, resultCode, data);
        pv0 callbackManager = facebookCallbackManager;
        if (callbackManager != null) {
            // use the callback registered for this request code, else the static one
            qv0 callback = (qv0) ((sv0) callbackManager).a.get(requestCode);
            if (callback == null) {
                qv0 staticCallback;
                // The static map is read under the same lock that startFacebookLogin holds while
                // writing it.
                synchronized (sv0.b) {
                    staticCallback = (qv0) sv0.c.get(requestCode);
                }
                if (staticCallback != null) {
                    staticCallback.a(data, resultCode);
                }
            } else {
                callback.a(data, resultCode);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mHasFacebook) {
            // A new manager on each onCreate drops callbacks registered in an earlier one.
            facebookCallbackManager = new sv0();

            l25 calLog = l25.f.i();
            pv0 facecallbackManager = facebookCallbackManager;
            vr2 loginCallback = new vr2() {

                @Override
                public void onSuccess(Object result) {
                    onSuccess((n25) result);
                }

                @Override
                public void onCancel() {
                    getSSILoginView().onSSIFailedUserDeclined();
                }

                @SuppressWarnings("NullableProblems")
                @Override
                public void onError(zr2 error) {
                    // The general failure is always reported, with a fixed resource message when
                    // the error text contains that code. Then exactly one of the no-network or
                    // app-not-published callbacks also fires, chosen by whether the text contains
                    // connect failed.
                    Log.d("ssi", "facebook error:" + error.getMessage());
                    if (error.getMessage().contains("1340031")) {
                        getSSILoginView()
                                .onSSIFailedGeneral("Facebook: " + mContext.getString(com.tallavik.android.auth.ssifacebook.R.string.fb_error_60min));
                    } else {
                        getSSILoginView().onSSIFailedGeneral("Facebook: " + error.getMessage());
                    }

                    if (error.getMessage().contains("connect failed")) {
                        getTOSCommonView().onNoNetwork();
                    } else {
                        getSSILoginView().onSSIFailedFacebookAppNotPublishedPublicly();
                    }
                }

                // Passes the e_2 value of the result's a field to handleFacebook, the same field
                // read on the already-present path in startFacebookLogin.
                public void onSuccess(n25 loginResult) {
                    System.out.print("");
                    Log.d("ssi", "facebook randomToken:" + loginResult.a.toString());
                    handleFacebook(loginResult.a.e_2);
                }
            };
            // The entry registered here in map a is what onActivityResult looks up first under the
            // login request code.
            if (facecallbackManager instanceof sv0) {
                // register the login callback under the login request code
                sv0 callbackManagerImpl = (sv0) facecallbackManager;
                int requestCode = rv0.Login.toRequestCode();
                j25 registration = new j25(calLog, loginCallback);
                callbackManagerImpl.a.put(requestCode, registration);
                return;
            }
            w12.k("Unexpected CallbackManager, please use the provided Factory.");
        }
    }

    public boolean startFacebookLogin() {
        if (mHasFacebook) {
            getSSILoginView().onFacebookStart();

            // A non-null rr6.q() skips the whole request and goes straight to handleFacebook with
            // its e_2 value.
            if (rr6.q() == null) {
                l25 l = l25.f.i();
                Activity activity = (Activity) mContext;
                List<String> permissions = Arrays.asList("email", "public_profile");
                // only read permissions may be requested here
                if (permissions != null) {
                    // Any permission for which wy1.m returns true aborts with false before
                    // anything is logged or launched.
                    for (String permission : permissions) {
                        if (!wy1.m(permission)) {
                            continue;
                        }
                        w12.k("Cannot pass a publish or manage permission (" + permission
                                + ") to a request for read authorization");
                        return false;
                    }
                }
                qj2 loginConfig = new qj2(permissions, 9);
                if (activity instanceof wa) {
                    Log.w(l25.h,
                            "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
                }
                String codeChallenge = (String) loginConfig.d;
                y61 challengeMethod = y61.S256;
                // S256 is tried first. If p26.p throws zr2, the method falls back to PLAIN and the
                // challenge stays as the raw value from loginConfig.d.
                try {
                    codeChallenge = p26.p(codeChallenge, challengeMethod);
                } catch (zr2 e) {
                    challengeMethod = y61.PLAIN;
                }
                c25 loginBehavior = l.a;
                sy1 defaultAudience = l.b;
                String authId = UUID.randomUUID().toString();
                d25 request = new d25(loginBehavior, k81.Z0((Iterable) (Set) loginConfig.b), defaultAudience, l.d,
                        gs2.b(), authId, l.e, (String) loginConfig.c, (String) loginConfig.d, codeChallenge,
                        challengeMethod);
                // These fields are reset after construction; request.n set to false means the
                // start event is named fb_mobile_login_start.
                request.f = rr6.u();
                request.k = null;
                request.l = false;
                request.n = false;
                request.p = false;

                // log the start of the login attempt
                i25 loginLogger = j39.d.h(activity);
                if (loginLogger != null) {
                    String eventName = request.n ? "foa_mobile_login_start" : "fb_mobile_login_start";
                    // Logging runs only when a logger exists and is not in xp1.a. A JSON failure
                    // leaves the bundle without extras, but the event is still sent. Any other
                    // Throwable is passed to xp1.a with the logger instead of escaping.
                    if (!xp1.a.contains(loginLogger)) {
                        try {
                            Bundle bundle = j39.b(authId);
                            try {
                                JSONObject extras = new JSONObject();
                                extras.put("login_behavior", loginBehavior.toString());
                                extras.put("request_code", rv0.Login.toRequestCode());
                                extras.put("permissions", TextUtils.join(",", (Iterable) request.b));
                                extras.put("default_audience", defaultAudience.toString());
                                extras.put("isReauthorize", request.f);
                                String facebookVersion = loginLogger.c;
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion);
                                }
                                p25 targetApp = request.m;
                                if (targetApp != null) {
                                    extras.put("target_app", targetApp.toString());
                                }
                                bundle.putString("6_extras", extras.toString());
                            } catch (JSONException ignored) {
                            }
                            loginLogger.b.F(bundle, eventName);
                        } catch (Throwable e) {
                            xp1.a(e, loginLogger);
                        }
                    }
                }

                // register the static callback for the login request code
                j39 lock = sv0.b;
                rv0 requestCodeOffset = rv0.Login;
                int requestCode = requestCodeOffset.toRequestCode();
                k25 staticCallback = new k25(l);
                synchronized (lock) {
                    HashMap staticCallbacks = sv0.c;
                    // Only the first static callback for this code is kept; later calls leave an
                    // existing entry in place.
                    if (!staticCallbacks.containsKey(requestCode)) {
                        staticCallbacks.put(requestCode, staticCallback);
                    }
                }
                Intent intent = new Intent();
                intent.setClass(gs2.a(), FacebookActivity.class);
                intent.setAction(request.a.toString());
                Bundle bundle = new Bundle();
                bundle.putParcelable("request", request);
                intent.putExtra("com.facebook.LoginFragment:Request", bundle);
                // The request parcel travels inside a Bundle under the fragment key. The same
                // request code is used as for both callbacks, so the result is routed back to
                // them.
                if (gs2.a().getPackageManager().resolveActivity(intent, 0) != null) {
                    try {
                        activity.startActivityForResult(intent, requestCodeOffset.toRequestCode());
                        return true;
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // When no activity resolves or the launch throws, the failure is reported through
                // l25.a and the zr2 is thrown, so the caller gets an exception rather than false.
                zr2 error = new zr2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                l25.a(activity, e25.ERROR, null, error, false, request);
                throw error;
            } else {
                handleFacebook(rr6.q().e_2);
            }
            // Reached only on the already-present path; the launch path returned true above.
            return true;

        } else {
            // Without a Facebook id this goes to Assertions.fail and returns false if that call
            // returns.
            Assertions.fail("You have not passed Facebook id to to Mobile kit. call IntentFactory.setAppInfo(...)");
            return false;
        }
    }

}
