/*
 * Builds the explicit Intents that open the sign-in, account, feedback, terms and web screens, and
 * reads typed extras back out of received Intents. Most factory methods target one activity and
 * attach a landing-page Intent under LANDING_PAGE_INTENT_EXTRA, plus extras specific to that
 * screen. CreateAuthIntent is the one stateful path: it serializes the landing intent and
 * normalizes the field-request flags into static fields. reinitPerSistentUIConfig then writes both
 * into ConfigurationHelper's preferences under "KEY_LANDING_INTENT" and "KEY_INT_FIELD_FLAGS".
 * getLandingPageIntent and createStartIntent read that stored landing key later, so they reflect
 * the latest write. The account and profile-nav target classes come from UiCore; when a class is
 * unset, Assertions.report is called and, if it returns, the method yields null.
 */
package com.tallavik.android.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.ui.UiCore;
import com.tallavik.android.ui.activity.AboutActivity;
import com.tallavik.android.ui.activity.ContactPermissionGDPR;
import com.tallavik.android.ui.activity.CustomerSupportActivity;
import com.tallavik.android.ui.activity.CuxPrimerCSFeedbackActivity;
import com.tallavik.android.ui.activity.CuxV2ActivityCreateRazerId;
import com.tallavik.android.ui.activity.CuxV2SendFeedback;
import com.tallavik.android.ui.activity.CuxV4EditEmail2;
import com.tallavik.android.ui.activity.CuxV4EditPassword;
import com.tallavik.android.ui.activity.EmailConfirmScreen;
import com.tallavik.android.ui.activity.ForgotPasswordActivity;
import com.tallavik.android.ui.activity.LogoutOrSSOScreen;
import com.tallavik.android.ui.activity.OtpActivity;
import com.tallavik.android.ui.activity.SSOStartActivity;
import com.tallavik.android.ui.activity.SplashActivity;
import com.tallavik.android.ui.activity.StartActivityV4;
import com.tallavik.android.ui.activity.TermsOfConditionGDPR;
import com.tallavik.android.ui.activity.TermsOfConditionGDPRSimple;
import com.tallavik.android.ui.activity.UpgradeScreenActivity;
import com.tallavik.android.ui.activity.VerifyExpiredActivity;
import com.tallavik.android.ui.activity.WebLogin;
import com.tallavik.android.ui.activity.WebViewActivity;
import com.tallavik.android.ui.activity.account.AccountActivity;
import com.tallavik.android.ui.activity.base.BaseActivity;

import unnamed.Assertions;
import unnamed.ExceptionLogger;

public class IntentFactory {
    private static final String TAG = "IntentFactory";

    /**
     * Bit flags combined in the fieldRequestFlags argument, with values 1, 2, 4 and 8. The
     * REQUEST_* bits ask for a field. CreateAuthIntent adds the matching DO_NOT_REQUIRE_* bit for
     * each REQUEST_* bit that is absent.
     */
    public static final int REQUEST_ID = 1;
    public static final int REQUEST_NICKNAME = 1 << 1;
    public static final int DO_NOT_REQUIRE_ID = 1 << 2;
    public static final int DO_NOT_REQUIRE_NICKNAME = 1 << 3;

    /**
     * Holds the landing intent from the latest CreateAuthIntent call, serialized with
     * Intent.toUri(URI_ALLOW_UNSAFE), or null when that call had none. reinitPerSistentUIConfig
     * reads it to decide whether the preference key is written or removed.
     */
    public static String sLandingIntent;

    public static final String LANDING_PAGE_INTENT_EXTRA = "com.tallavik.cux.base.IntentFactory.LANDING_PAGE_INTENT_EXTRA";

    public static final String ALLOW_ACCOUNT_CREATE_EXTRA = "com.tallavik.cux.base.IntentFactory.ALLOW_ACCOUNT_CREATE_EXTRA";
    public static final String LOGIN_SUCCESS_EXTRA = "com.tallavik.cux.base.IntentFactory.LOGIN_SUCCESS_EXTRA";
    public static final String ACCESS_TOKEN_EXTRA = "com.tallavik.cux.base.IntentFactory.ACCESS_TOKEN_EXTRA";
    public static final String OAUTH_TOKEN_EXTRA = "com.tallavik.cux.base.IntentFactory.OAUTH_TOKEN_EXTRA";
    public static final String PROFILE_SIGNOUT_INTENT_EXTRA = "com.tallavik.cux.base.IntentFactory.PROFILE_SIGNOUT_INTENT_EXTRA";
    public static final String PROFILE_NAV_CLASS_EXTRA = "com.tallavik.cux.activity.profilenav.PROFILE_NAV_CLASS_EXTRA";
    public static final String ACCOUNT_CLASS_EXTRA = "com.tallavik.cux.activity.profilenav.ACCOUNT_CLASS_EXTRA";

    public static final String FIELD_REQUEST_FLAGS_EXTRA = "com.tallavik.cux.base.IntentFactory.FIELD_REQUEST_FLAGS_EXTRA";

    public static final String IS_GUEST_USER_EXTRA = "com.tallavik.cux.base.IntentFactory.IS_GUEST_USER";
    public static final String LOGO_EXTRA = "com.tallavik.cux.base.IntentFactory.LOGO_EXTRA";
    public static final String TITLE_EXTRA = "com.tallavik.cux.base.IntentFactory.TITLE_EXTRA";
    public static final String SSO_WELCOME_MESSAGE = "com.tallavik.cux.base.IntentFactory.SSO_WELCOME_MESSAGE";

    public static final String EXTRA_PAGE_TITLE = "com.tallavik.cux.base.IntentFactory.EXTRA_PAGE_TITLE";
    public static final String EXTRA_PAGE_URL = "com.tallavik.cux.base.IntentFactory.EXTRA_PAGE_URL";

    public static final String SSO_USER_EMAIL = "com.tallavik.cux.base.IntentFactory.SSO_USER_EMAIL";

    public static final String EXTRA_BG_VIDEO_LOCAL_MP4 = "com.tallavik.cux.base.IntentFactory.EXTRA_BG_VIDEO_LOCAL_MP4";
    public static final String EXTRA_BG_VIDEO = "com.tallavik.cux.base.IntentFactory.EXTRA_BG_VIDEO";
    public static final String EXTRA_SLIDING_BS_TRANSITION_TIME_MS = "com.tallavik.cux.base.IntentFactory.EXTRA_SLIDING_BS_TRANSITION_TIME_MS";
    public static final String EXTRA_SLIDING_BGS_ARRAY = "com.tallavik.cux.base.IntentFactory.EXTRA_SLIDING_BGS_ARRAY";
    public static final String EXTRA_TRANSITION_ANIMATED_KEY = "com.tallavik.cux.base.IntentFactory.EXTRA_TRANSITION_ANIMATED_KEY";

    public static final String VERIFY_EXPIRED_EMAIL_EXTRA = "com.tallavik.cux.base.IntentFactory.VERIFY_EXPIRED_EMAIL_EXTRA";
    public static final String VERIFY_EXPIRED_PASSWORD_EXTRA = "com.tallavik.cux.base.IntentFactory.VERIFY_EXPIRED_PASSWORD_EXTRA";
    public static final String VERIFY_EXPIRED_REGISTRATION_KEY_EXTRA = "com.tallavik.cux.base.IntentFactory.VERIFY_EXPIRED_REGISTRATION_KEY_EXTRA";

    public static final String ENABLE_SKIP_EXTRA = "com.tallavik.cux.base.IntentFactory.ENABLE_SKIP_BUTTON";

    /**
     * Equals REQUEST_ID, i.e. 1. It is put into the extra when neither request bit is set, but it
     * is not copied into sRequestedFields.
     */
    public static final int FIELD_REQUEST_FLAGS_DEFAULT = REQUEST_ID;
    public static final int MIN_PASSWORD_CHARS = 8;

    public static final int SPLASH_THEME_DARK = 0;
    public static final int SPLASH_THEME_GREEN = 1;

    /**
     * Holds the last normalized flags from CreateAuthIntent and starts at 0. A call that takes the
     * default branch leaves it unchanged, so the previous value is what gets persisted.
     */
    private static int sRequestedFields;
    /**
     * sAppIcon and sAppName are copied into LOGO_EXTRA and TITLE_EXTRA by CreateAuthIntent.
     * getLogo and getTitle read them back with 0 as the default.
     */
    private static int sAppIcon;
    private static int sAppName;
    private static boolean sUseTestServers;
    public static boolean shasTFA;
    public static boolean sSupportMutipleAccount;

    public static Intent createCustomerSupportIntent(Context context) {
        return new Intent(context, CustomerSupportActivity.class);
    }

    /**
     * Delegates to the three-argument overload with index 0, which selects the first feedback
     * entry.
     */
    public static Intent CreateFeedbackIntent(Context context, Intent landingPageIntent) {
        return CreateFeedbackIntent(context, landingPageIntent, 0);
    }

    public static Intent CreateFeedbackIntent(Context context) {
        return CreateFeedbackIntent(context, null, 0);
    }

    public static Intent CreateForgotPasswordIntent(Context context, Intent landingPageIntent) {
        return CreateForgotPasswordIntent(context, landingPageIntent, null);
    }

    /**
     * Takes the account class from UiCore and passes it to the two-argument overload. That
     * overload additionally needs UiCore's profile-nav class, so both classes must be set to get a
     * non-null Intent.
     */
    public static Intent CreateProfileNavIntent(Context context) {
        if (UiCore.getAccountClass() != null) {
            return CreateProfileNavIntent(context, UiCore.getAccountClass());
        } else {
            Assertions.report("UiCore must have a valid AccountActivity class!");
        }
        return null;
    }

    /**
     * registeredEmail is forwarded as the subText parameter, so it lands under the "subtext" key,
     * and the dark theme is always on here.
     */
    public static Intent CreateAboutIntent(Context context, Intent landingPageIntent,
                                           String title, String version, String registeredEmail, boolean showFeedback,
                                           boolean showTnc, String softwareLicense) {
        return CreateAboutIntent(context, landingPageIntent, title, version, registeredEmail,
                showFeedback, showTnc, softwareLicense, true);
    }


    public static Intent CreateAboutIntent(Context context, Intent landingPageIntent,
                                           String title, String version, String registeredEmail, boolean showFeedback, boolean showTnc) {
        return CreateAboutIntent(context, landingPageIntent, title, version, registeredEmail,
                showFeedback, showTnc, null, true);
    }

    /**
     * Shows both feedback and terms. The chain ends in the nine-argument overload with no license
     * and darkTheme true.
     */
    public static Intent CreateAboutIntent(Context context, Intent landingPageIntent,
                                           String title, String version, String subText) {
        return CreateAboutIntent(context, landingPageIntent, title, version, subText,
                true, true);
    }

    /**
     * Null strings are left out, so the receiver sees a missing key rather than a null value. The
     * landing intent (even when null) and all three booleans are always written.
     */
    public static Intent CreateAboutIntent(Context context, Intent landingPageIntent,
                                           String title, String version, String subText,
                                           boolean showFeedback, boolean showTnc, String softwareLicense, boolean darkTheme) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra(LANDING_PAGE_INTENT_EXTRA, landingPageIntent);
        if (title != null)
            intent.putExtra("title", title);
        if (version != null)
            intent.putExtra("version", version);
        if(subText != null)
            intent.putExtra("subtext", subText);

        if (softwareLicense != null)
            intent.putExtra("softwareLicense", softwareLicense);

        intent.putExtra("darkTheme", darkTheme);
        intent.putExtra("showfeedback", showFeedback);
        intent.putExtra("showTnc", showTnc);
        return intent;
    }

    public static Intent CreateAccountIntent(Context context) {
        if (UiCore.getAccountClass() != null) {
            return new Intent(context, UiCore.getAccountClass());
        } else {
            Assertions.report("UiCore must have a valid AccountActivity class!");
        }
        return null;
    }

    /**
     * Besides building the Intent for SplashActivity, this overwrites sLandingIntent and possibly
     * sRequestedFields, then persists both. A second call with a null landing intent therefore
     * erases the stored landing URI.
     */
    public static Intent CreateAuthIntent(Context context, Intent landingPageIntent, boolean allowAccountCreate,
                                          int fieldRequestFlags, boolean useTestServers, boolean enableSkipButton) {
        Intent intent = new Intent(context, SplashActivity.class);

        intent.putExtra(LANDING_PAGE_INTENT_EXTRA, landingPageIntent);

        // The landing intent is stored as a URI string so it can be saved as a plain preference
        // value and rebuilt later by getLandingPageIntent with Intent.parseUri.
        if (landingPageIntent != null) {
            sLandingIntent = landingPageIntent.toUri(Intent.URI_ALLOW_UNSAFE);
        } else {
            sLandingIntent = null;
        }

        intent.putExtra(LANDING_PAGE_INTENT_EXTRA, landingPageIntent);
        intent.putExtra(TITLE_EXTRA, sAppName);
        intent.putExtra(LOGO_EXTRA, sAppIcon);
        intent.putExtra(ALLOW_ACCOUNT_CREATE_EXTRA, allowAccountCreate);

        intent.putExtra(ENABLE_SKIP_EXTRA, enableSkipButton);
        // Logged in binary so the individual bits are readable; for example, 6 prints as 110.
        Log.v(TAG, "fieldRequestFlags = " + Integer.toBinaryString(fieldRequestFlags));
        // Example: REQUEST_NICKNAME alone (2) matches the mask. The ID bit is absent, so
        // DO_NOT_REQUIRE_ID is added, giving 2|4 = 6 for both the extra and sRequestedFields. With
        // 0, or with only DO_NOT_* bits such as 4, the mask misses, the extra gets 1, and
        // sRequestedFields keeps its old value.
        if ((fieldRequestFlags & (REQUEST_ID | REQUEST_NICKNAME)) != 0) {
            if((fieldRequestFlags & REQUEST_ID) == 0) {
                fieldRequestFlags |= DO_NOT_REQUIRE_ID;
            }
            if((fieldRequestFlags & REQUEST_NICKNAME) == 0) {
                fieldRequestFlags |= DO_NOT_REQUIRE_NICKNAME;
            }
            intent.putExtra(FIELD_REQUEST_FLAGS_EXTRA, fieldRequestFlags);
            sRequestedFields = fieldRequestFlags;
        } else {
            intent.putExtra(FIELD_REQUEST_FLAGS_EXTRA, FIELD_REQUEST_FLAGS_DEFAULT);
        }

        // Only when test servers are requested and a landing intent exists does the splash start a
        // new task that clears the existing one. setFlags replaces any flags set earlier on this
        // Intent.
        if ((useTestServers) && (landingPageIntent != null)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Must run after sLandingIntent and sRequestedFields are updated above; otherwise the
        // preferences would hold the values from the previous call.
        reinitPerSistentUIConfig(context);

        return intent;
    }

    /**
     * An index above 2 falls back to 0 (for example, 3 becomes 0, while 2 stays 2). Negative
     * values are not clamped and pass through unchanged.
     */
    public static Intent CreateFeedbackIntent(Context context, Intent landingPageIntent, int index) {
        Intent intent = new Intent(context, CuxV2SendFeedback.class);
        intent.putExtra(LANDING_PAGE_INTENT_EXTRA, landingPageIntent);
        if(index > 2) {
            index = 0;
        }
        intent.putExtra("index", index);
        return intent;
    }

    /**
     * A null or empty email is not added, so the screen receives no "email" key at all.
     */
    public static Intent CreateForgotPasswordIntent(Context context, Intent landingPageIntent,
                                                    String email) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra(LANDING_PAGE_INTENT_EXTRA, landingPageIntent);
        if (!TextUtils.isEmpty(email))
            intent.putExtra("email", email);
        return intent;
    }

    /**
     * Has no target component. It carries the success flag and both tokens, which
     * getLoginSuccessfulExtra, getAccessTokenExtra and getOAuthTokenExtra read back.
     */
    public static Intent CreateLoginResultIntent(boolean success, String accessToken, String oAuthToken) {
        Intent intent = new Intent();
        intent.putExtra(LOGIN_SUCCESS_EXTRA, success);
        intent.putExtra(ACCESS_TOKEN_EXTRA, accessToken);
        intent.putExtra(OAUTH_TOKEN_EXTRA, oAuthToken);
        return intent;
    }

    public static Intent CreatePrimerCSFeedbackIntent(Context context) {
        Intent intent = new Intent(context, CuxPrimerCSFeedbackActivity.class);

        return intent;
    }

    /**
     * The Class object is stored through the Serializable putExtra overload, because Class
     * implements Serializable.
     */
    public static Intent CreateProfileNavIntent(Context context, Class<? extends AccountActivity> accountClass) {
        if (UiCore.getProfileNavClass() != null) {
            Intent intent = new Intent(context, UiCore.getProfileNavClass());
            intent.putExtra(ACCOUNT_CLASS_EXTRA, accountClass);
            return intent;
        } else {
            Assertions.report("UiCore must have a valid ProfileNavActivity class!");
        }
        return null;
    }

    public static Intent CreateRazerIdIntent(Context context, Intent landingPageIntent) {
        Intent intent = new Intent(context, CuxV2ActivityCreateRazerId.class);
        intent.putExtra(LANDING_PAGE_INTENT_EXTRA, landingPageIntent);

        return intent;
    }

    public static Intent CreateSSOStartIntent(Context context) {
        return new Intent(context, SSOStartActivity.class);
    }

    /**
     * The email, password and registration key are put even when null. "sendEmailNow" tells the
     * screen whether to send the email immediately.
     */
    public static Intent CreateVerifyIntent(Context context, Intent landingPage, boolean sendEmail,
                                            String registrationKey, String email, String password) {
        Intent intent = new Intent(context, VerifyExpiredActivity.class);
        intent.putExtra(LANDING_PAGE_INTENT_EXTRA, landingPage);
        intent.putExtra(VERIFY_EXPIRED_EMAIL_EXTRA, email);
        intent.putExtra(VERIFY_EXPIRED_PASSWORD_EXTRA, password);
        intent.putExtra(VERIFY_EXPIRED_REGISTRATION_KEY_EXTRA, registrationKey);
        intent.putExtra("sendEmailNow", sendEmail);
        return intent;
    }

    public static Intent CreateWebViewIntent(Context context, Intent landingPageIntent,
                                             String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(LANDING_PAGE_INTENT_EXTRA, landingPageIntent);
        intent.putExtra(EXTRA_PAGE_TITLE, title);
        intent.putExtra(EXTRA_PAGE_URL, url);
        return intent;
    }

    /**
     * The scope argument is stored under the "url" key with newUser false.
     * createTermsOfServiceRazerID instead uses the "scope" key and newUser true.
     */
    public static Intent creatTermsOfServiceIntent(Context context, String scope) {
        Intent tncIntent = new Intent(context, TermsOfConditionGDPR.class);
        tncIntent.putExtra("url", scope);
        tncIntent.putExtra("newUser", false);
        return tncIntent;
    }

    public static Intent createAuth(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    /**
     * The target depends on the KEY_IS_WEBVIEW preference: WebLogin in a new task, or
     * StartActivityV4 otherwise. "upgrade" is set on whichever Intent was chosen.
     */
    public static Intent createAuthGuestSigninSignUpIntent(Context context) {
        Intent intent = new Intent(context, StartActivityV4.class);
        ConfigurationHelper configurationHelper = ConfigurationHelper.getInstance(context);
        if (configurationHelper.getBoolean("KEY_IS_WEBVIEW")) {
            intent = new Intent(context, WebLogin.class);
            intent.setFlags(getStartupMode());
        }
        intent.putExtra("upgrade", true);
        return intent;
    }

    /**
     * Unlike the method above, this does no KEY_IS_WEBVIEW check and always targets
     * StartActivityV4, with the provider passed as a string.
     */
    public static Intent createAuthGuestSigninSignUpIntentSSI(Context context, String provider) {
        Intent intent = new Intent(context, StartActivityV4.class);
        intent.putExtra("upgrade", true);
        intent.putExtra("provider", provider);
        return intent;
    }

    /**
     * A non-empty accessToken is stored under the "email" key. The landing intent goes under
     * "redirectIntent" rather than LANDING_PAGE_INTENT_EXTRA, so readers must use those keys.
     */
    public static Intent createChangeEmailIntent(Context context, Intent landingPageIntent, String accessToken) {
        Intent emailIntent = new Intent(context, CuxV4EditEmail2.class);
        emailIntent.putExtra("redirectIntent", landingPageIntent);

        if (!TextUtils.isEmpty(accessToken))
            emailIntent.putExtra("email", accessToken);
        return emailIntent;
    }

    /**
     * Like the email screen, the landing intent travels under "redirectIntent".
     */
    public static Intent createChangePasswordntent(Context context, Intent landingPageIntent) {
        Intent intent = new Intent(context, CuxV4EditPassword.class);
        intent.putExtra("redirectIntent", landingPageIntent);
        return intent;
    }

    public static Intent createConfirmEmailScreenIntent(Context context) {
        Intent intent = new Intent(context, EmailConfirmScreen.class);
        return intent;
    }

    public static Intent createContactPermission(Context context) {
        Intent intent = new Intent(context, ContactPermissionGDPR.class);
        return intent;
    }

    /**
     * The storeId argument is stored as an int under the "deviceId" key.
     */
    public static Intent createCustomerSupportIntent(Context context, int storeId) {
        Intent intent = new Intent(context, CustomerSupportActivity.class);
        intent.putExtra("deviceId", storeId);
        return intent;
    }

    public static Intent createOtpScreen(Context context) {
        Intent intent = new Intent(context, OtpActivity.class);
        return intent;
    }

    /**
     * KEY_IS_WEBVIEW picks WebLogin over StartActivityV4. KEY_LANDING_INTENT is the key that
     * reinitPerSistentUIConfig writes or removes, so whether CLEAR_TASK is added depends on the
     * last persisted CreateAuthIntent state.
     */
    public static Intent createStartIntent(Context context) {
        Intent intent = new Intent(context, StartActivityV4.class);
        ConfigurationHelper configurationHelper = ConfigurationHelper.getInstance(context);
        if (configurationHelper.getBoolean("KEY_IS_WEBVIEW")) {
            intent = new Intent(context, WebLogin.class);
            intent.setFlags(getStartupMode());
        }
        // addFlags keeps any flags already set, so when a landing intent is stored, the NEW_TASK
        // flag set for the WebLogin path is combined with CLEAR_TASK.
        if (!TextUtils.isEmpty(configurationHelper.getString("KEY_LANDING_INTENT")))
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    /**
     * The task flags depend only on the caller's argument. They are checked before the
     * BaseActivity fallback, so a landing page taken from BaseActivity.landingPage does not
     * trigger CLEAR_TASK or NEW_TASK.
     */
    public static Intent createSwitchScreen(Context context, Intent landingIntent) {
        Intent intent = new Intent(context, LogoutOrSSOScreen.class);
        if (landingIntent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The fallback applies only when the context is a BaseActivity; any other context with a
        // null argument produces an Intent with no landing extra.
        if (landingIntent == null && context instanceof BaseActivity) {
            landingIntent = BaseActivity.landingPage;
        }

        if (landingIntent != null)
            intent.putExtra(LANDING_PAGE_INTENT_EXTRA, landingIntent);

        return intent;
    }

    /**
     * Scope is added only when non-empty. newUser is true here, whereas creatTermsOfServiceIntent
     * sets it false.
     */
    public static Intent createTermsOfServiceRazerID(Context context, String scope) {
        Intent tncIntent = new Intent(context, TermsOfConditionGDPRSimple.class);
        if (!TextUtils.isEmpty(scope))
            tncIntent.putExtra("scope", scope);

        tncIntent.putExtra("newUser", true);
        return tncIntent;
    }

    public static Intent createUpgradeScreen(Context context) {
        Intent intent = new Intent(context, UpgradeScreenActivity.class);
        return intent;
    }

    public static String getAccessTokenExtra(Intent intent) {
        return intent.getStringExtra(ACCESS_TOKEN_EXTRA);
    }

    /**
     * Defaults to true when the extra is absent, so account creation is allowed unless a sender
     * explicitly passed false.
     */
    public static boolean getAccountCreateExtra(Intent intent) {
        return intent.getBooleanExtra(ALLOW_ACCOUNT_CREATE_EXTRA, true);
    }

    /**
     * Rebuilds the Intent from the URI string that reinitPerSistentUIConfig stored. Any failure
     * while reading or parsing it is logged through ExceptionLogger and turned into a null return
     * instead of propagating.
     */
    public static Intent getLandingPageIntent(Context context) {
        try {
            String landingIntentUri = ConfigurationHelper.getInstance(context).getString("KEY_LANDING_INTENT");
            Intent landingPageIntent = Intent.parseUri(landingIntentUri, Intent.URI_ALLOW_UNSAFE);
            return landingPageIntent;
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
            return null;
        }
    }

    /**
     * Defaults to false, so a result Intent without the extra counts as a failed login.
     */
    public static boolean getLoginSuccessfulExtra(Intent intent) {
        return intent.getBooleanExtra(LOGIN_SUCCESS_EXTRA, false);
    }

    public static int getLogo(Intent intent) {
        return intent.getIntExtra(LOGO_EXTRA, 0);
    }

    public static String getOAuthTokenExtra(Intent intent) {
        return intent.getStringExtra(OAUTH_TOKEN_EXTRA);
    }

    /**
     * Returns the in-memory field, not the "KEY_INT_FIELD_FLAGS" preference. In a fresh process it
     * reads 0 until CreateAuthIntent assigns it, even if a value was persisted earlier.
     */
    public static int getRequestedFieldFlags() {
        return sRequestedFields;
    }

    /**
     * Used by the WebLogin paths through setFlags, so that flag replaces any flags the Intent
     * already had.
     */
    private static int getStartupMode() {
        return Intent.FLAG_ACTIVITY_NEW_TASK;
    }

    public static int getTitle(Intent intent) {
        return intent.getIntExtra(TITLE_EXTRA, 0);
    }

    /**
     * Reads an int under SSO_WELCOME_MESSAGE, returning 0 when the extra is missing.
     */
    public static int getWelcome(Intent intent) {
        return intent.getIntExtra(SSO_WELCOME_MESSAGE, 0);
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean result is ignored here. A
     * null sLandingIntent removes the stored key rather than writing null.
     */
    private static void reinitPerSistentUIConfig(Context context) {
        ConfigurationHelper configurationHelper = ConfigurationHelper.getInstance(context);
        SharedPreferences.Editor editor = configurationHelper.getPreferences().edit();
        if (sLandingIntent != null) {
            editor.putString("KEY_LANDING_INTENT", sLandingIntent);
        } else {
            editor.remove("KEY_LANDING_INTENT");
        }
        // This writes sRequestedFields even when the current CreateAuthIntent call took the
        // default branch, so the stored flags can come from an earlier call.
        editor.putInt("KEY_INT_FIELD_FLAGS", sRequestedFields);
        editor.commit();
    }
}
