/*
 * Keeps the app's sign-in state in Android's AccountManager and wraps an SDK client (mSdk) for
 * login, registration, token refresh, user data, cookies and support calls. getOwnAccount picks
 * the active account of the configured type, and most reads go through it. isLoggedIn and
 * getRazerUser turn that account's stored user data into a logged-in user. Access tokens are
 * cached in two static volatile fields shared by every instance: refreshAndGetAccessToken and
 * refreshAndGetCopSessionToken reuse them within fixed time windows and otherwise call
 * forceAccessTokenRefresh, which re-runs the SSO login and rewrites the account data. Logout
 * either removes the accounts or marks them inactive, wipes WebView cookies and the SDK's saved
 * credentials, and then sets a marker cookie again.
 */
package com.tallavik.android.auth.model;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.tallavik.android.auth.base.CommonConstants;
import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.utils.AuthUtils;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.core.AuthenticationException;
import com.tallavik.android.core.BadRequestException;
import com.tallavik.android.core.CopException;
import com.tallavik.android.core.CustomerSupport;
import com.tallavik.android.core.Feedback;
import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.InvalidAccessTokenException;
import com.tallavik.android.core.InvalidRefreshTokenException;
import com.tallavik.android.core.InvalidTokenException;
import com.tallavik.android.core.LoginIDNotVerifiedException;
import com.tallavik.android.core.LoginType;
import com.tallavik.android.core.NotAFeedbackException;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.RazerUser;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.RequiresTOSException;
import com.tallavik.android.core.SSIConflictException;
import com.tallavik.android.core.ServerErrorException;
import com.tallavik.android.core.SynapseSDK;
import com.tallavik.android.core.UnableToExtactEmail;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UnknownException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.UserProfile;
import com.tallavik.android.core.UserProfileItem;
import com.tallavik.android.core.UserProfileProcessor;
import com.tallavik.android.core.WSException;
import com.tallavik.android.core.cop.OAuthRequest;
import com.tallavik.android.core.cop.SSILoginResponse;
import com.tallavik.android.core.cop.Token;
import com.tallavik.android.core.models.AuthData;
import com.tallavik.android.core.models.Data;
import com.tallavik.android.core.models.RequireTFA;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SynapseAuthenticationModel {
    /**
     * Key in the default SharedPreferences. getRemoteConfig stores each fetched configuration
     * under it and reads the last one back when a fetch fails.
     */
    private static final String LAST_REMOTE_CONFIG = "lastRemoteConfigkey";

    /**
     * Set once from the constructor's isStaging, which is also what picks the SDK's servers;
     * usingTestServers and isStaging both return it unchanged.
     */
    private boolean mTestServers;

    /**
     * Last access token handed out by the refresh methods. It is static, so all instances share
     * it. It is cleared on logout or deactivation and is reused by refreshAndGetAccessToken while
     * lastCopSessionRefresh is under 55 minutes old.
     */
    public static volatile String lastAcessToken = null;

    /**
     * Epoch millis of the last successful token refresh; 0 means none since process start or the
     * last logout. refreshAndGetCopSessionToken treats 0 as "refresh now". setTokenRefreshed moves
     * it without touching lastAcessToken.
     */
    private static volatile long lastCopSessionRefresh=0;

    private static final String TAG = SynapseAuthenticationModel.class.getSimpleName();
    private SynapseSDK mSdk;
    /**
     * Time the authenticator error toast was last shown. Starting at 0 means the first call always
     * shows it.
     */
    private long mLastAuthErrorToast = 0;
    private static final long AUTHENTICATOR_ERROR_TOAST_INTERVAL_MS = 5000;
    Context mContext;
    /**
     * Public, so other code can share this AccountManager. Every account user-data key read or
     * written in this class goes through it or through an equivalent lookup of the same system
     * service.
     */
    public AccountManager mAccountManager;

    /**
     * Fetches user data from the server and, when it belongs to the own account, caches it in that
     * account. With no SDK it returns null without any network call. The fetched data is returned
     * even when it is not cached, for example when there is no own account or the UUID differs.
     */
    public UserDataV7 getUserDataV7(String uuid, String sessionToken) throws NotLoggedInException, InvalidTokenException, CopException, IOException {
        if (mSdk != null)
        {
            UserDataV7 userData = mSdk.GetUserDataV7(uuid, sessionToken);
            if (userData != null)
            {
                Account acct = getOwnAccount();
                // Caching only on a UUID match keeps data fetched for another account, such as
                // through getUserDataV7ForAccount on a non-active account, out of the own
                // account's cache.
                if (acct != null && userData.getUUID().equals(uuid))
                {
                    // An empty avatar URL is not written, so a previously stored URL stays in
                    // place.
                    if(!TextUtils.isEmpty(userData.GetAvatarUrl()))
                    {
                        mAccountManager.setUserData(acct, "com.tallavik.account.user_data_avatar_url", userData.GetAvatarUrl());
                    }
                    mAccountManager.setUserData(acct, "com.tallavik.account.user_data_xml", userData.GetRawUserData());
                    // The timestamp and the dirty=false flag written here are what getUserDataV7()
                    // reads to treat the cache as fresh for the next 30 seconds.
                    mAccountManager.setUserData(acct, "com.tallavik.account.user_data_xml.last_update", Long.toString(System.currentTimeMillis()));
                    mAccountManager.setUserData(acct, "com.tallavik.account.user_data_xml.dirty", Boolean.toString(false));
                }
            }
            return userData;
        }
        else
            return null;
    }

    /**
     * Decrypts the AuthData's stored OAuth credentials to get their access token, then delegates
     * to the String overload.
     */
    public String getAndsetUserBrowerCookies(AuthData Oauthdata, String serviceCode) throws UsageException, WSException, IOException, Requires2FaException, InvalidAccessTokenException, UnauthorizedException {
        Token token = mSdk.decryptOauthString(Oauthdata.getOAuthCredentials());
        return getAndsetUserBrowerCookies(token.accessToken, serviceCode);
    }

    /**
     * Asks the server for a session cookie for this access token and service code, rebuilds it as
     * a cookie string and stores it in WebView's CookieManager. It returns that string, or null
     * when the response lacks the expected JSON shape; server failures propagate as the declared
     * exceptions. The body is synchronized on the instance so two refreshes don't interleave their
     * cookie writes.
     */
    public String getAndsetUserBrowerCookies(String accessToken, String serviceCode) throws UsageException, WSException, IOException, Requires2FaException, InvalidAccessTokenException, UnauthorizedException {
        String cookieString;
        synchronized (this) {
            Log.e("cookie", "cookie refresh");
            CookieManager cookieManager = CookieManager.getInstance();
            String sessionCookie = mSdk.getUserSessionCookie(accessToken, SynapseAuthenticationConfig.APP_CLIENT_ID, serviceCode);
            try {
                JSONObject response = new JSONObject(sessionCookie);
                HashMap<String, String> cookieValues = new HashMap<>();
                // The response must contain an object named "_rzru"; each of its fields becomes
                // one cookie attribute. A missing object or a non-string field raises
                // JSONException, which leads to the null return below.
                JSONObject cookieJson = response.getJSONObject("_rzru");
                Iterator<String> keys = cookieJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = cookieJson.getString(key);
                    // the cookie's own value is stored under "value"
                    if (key.equalsIgnoreCase("value")) {
                        key = "_rzru";
                    }
                    cookieValues.put(key, value);
                }
                // Any attribute absent from the JSON object is looked up as null, and string
                // concatenation writes the text "null" in its place, e.g. "maxage=null;".
                StringBuffer cookieBuffer = new StringBuffer()
                        .append("_rzru=" + cookieValues.get("_rzru") + ";\n")
                        .append("expires=" + cookieValues.get("expires") + ";\n")
                        .append("maxage=" + cookieValues.get("maxage") + ";\n ")
                        .append("domain=" + cookieValues.get("domain") + ";\n")
                        .append("path=" + cookieValues.get("path") + ";\n")
                        .append("SameSite=Lax; ");
                cookieManager.setAcceptCookie(true);
                cookieString = cookieBuffer.toString();
                String oauthUrl = OAuthRequest.URL;
                // The cookie host comes from OAuthRequest.URL. One specific URL value is first
                // replaced by a different URL, so the cookie lands on that URL's host instead.
                String host = Uri.parse(oauthUrl.equalsIgnoreCase("https://oauth2.northwind-sync.example")
                        ? "https://oauth2.northwind-zone.example" : oauthUrl).getHost();
                Log.e("northwindAPI", "cookie injecting:" + host);
                cookieManager.setCookie(host, cookieString);
                // For one particular host, the same cookie string is also set on a second host, so
                // pages on both hosts receive it.
                if (host.equals("oauth2.northwind.example")) {
                    cookieManager.setCookie("oauth2.northwind-zone.example", cookieString);
                }
                // flush writes the cookies to persistent storage now rather than waiting for
                // CookieManager's periodic sync, so they survive the process ending right after
                // this call.
                cookieManager.flush();
            } catch (JSONException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                return null;
            }
        }
        return cookieString;
    }

    /**
     * Immutable result of the status-returning login, signup and verification calls. Depending on
     * the path, message may be a server message, an empty string or null.
     */
    public static class Status {
        public final Code code;
        public final String message;

        public Status(Code code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Outcome codes carried in Status. Within this class only OK, NO_NETWORK, UNKNOWN,
     * AUTHENTICATION, COP, CREATION, TOKEN and INVALID_RAZERID_CHARS are ever produced.
     */
    public enum Code {
        OK,
        BAD_EMAIL,
        BAD_PASSWORD,
        NO_NETWORK,
        UNKNOWN,
        AUTHENTICATION,
        BANNED,
        COP,
        ALREADY_EXISTS,
        CREATION,
        NOT_LOGGED_IN,
        TOKEN,
        LOGIN_ID_NOT_VERIFIED,
        TOC_UNCHECKED,
        API,
        INVALID_REFRESH_TOKEN,
        SERVER_ERROR,
        INVALID_EMAIL,
        RAZER_ID_NOT_AVAILABLE,
        INVALID_RAZERID_CHARS,
        NICKNAME_TOO_SHORT,
        RAZER_ID_LENGTH_ERROR
    }

    /**
     * Builds the SDK for staging or production servers and gets AccountManager from the given
     * context. The context is kept for the model's lifetime and is used for preferences, package
     * checks, toasts and account lookups.
     */
    public SynapseAuthenticationModel(Context context, boolean isStaging) {
        mTestServers = isStaging;
        mSdk = SynapseAuthenticationConfig.createSdk(context, isStaging);
        mContext = context;
        mAccountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
    }

    /**
     * Static accessor that exposes a model's SDK client to other code.
     */
    public static SynapseSDK getSdk(SynapseAuthenticationModel model) {
        return model.mSdk;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Finds the package that registered the authenticator for this app's account type, or null
     * when none is registered. canAccessAccount and the toast label both start from this lookup.
     */
    private String getAuthenticatorPackage() {
        AuthenticatorDescription[] acts = AccountManager.get(mContext).getAuthenticatorTypes();
        for (AuthenticatorDescription act : acts) {
            if (CommonConstants.getAccountType(mContext).equals(act.type)) {
                return act.packageName;
            }
        }
        return null;
    }

    /**
     * Returns that package's app label. It is "Unknown" when the app has no label, and null when
     * no authenticator is registered or the package cannot be found.
     */
    private CharSequence getAuthenticatorPackageLabel() {
        CharSequence label = null;
        String pkg = getAuthenticatorPackage();
        if (pkg != null) {
            PackageManager pm = mContext.getPackageManager();
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(pkg, 0);
                if (appInfo != null) {
                    label = pm.getApplicationLabel(appInfo);
                }
                if (label == null) {
                    label = "Unknown";
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return label;
    }

    /**
     * Linear search that returns the Value of the first item whose Name matches. It returns null
     * for a null profile, a null name or no match.
     */
    private String getProfileItem(UserProfile profile, String name) {
        String value = null;
        if (profile != null && name != null) {
            for (UserProfileItem item : profile.GetProfileItems()) {
                if (name.equals(item.Name)) {
                    value = item.Value;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Fetches the profile only when an SDK exists and the user is logged in. The listed failures
     * are logged and give null, the same result as being logged out.
     */
    private UserProfile getUserProfile() {
        UserProfile userProfile = null;
        try {
            if (mSdk != null && isLoggedIn()) {
                userProfile = mSdk.GetUserProfile(getRazerUser());
            }
        } catch (NotLoggedInException | CopException | InvalidTokenException | IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return userProfile;
    }

    /**
     * Sets the marker cookie "androidmk=true" on two identity hosts, a production one and a
     * staging one, flushing after each. Any Exception or Error is printed and swallowed, so
     * internalLogout, its caller, cannot fail at this last step.
     */
    private void injectMkitCookieUserAgent(){
        try {
            CookieManager cookieManager = null;
            cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);
            String cookieString = "androidmk=true;"+"\n"+
                    "domain=northwind.example;"+"\n"+
                    "path=/;"+"\n"+
                    "SameSite=None;"+"\n";
            cookieManager.setCookie(Uri.parse("https://id.northwind.example").getHost(), cookieString);
            cookieManager.flush();
            cookieManager.setCookie(Uri.parse("https://id-staging.northwind.example").getHost(), cookieString);
            cookieManager.flush();
        }catch (Exception e)
        {
            e.printStackTrace();
        }catch (Error e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Runs the SDK's SSO login with the user's token and the current time. It is synchronized on
     * the instance, like the token-refresh methods that call it, so only one login runs per model
     * at a time.
     */
    private synchronized AuthData logginSSO(IRazerUser user, Token token, String jwtToken) throws IOException, BadRequestException, UnknownException, AuthenticationException, InvalidAccessTokenException, LoginIDNotVerifiedException, InvalidRefreshTokenException, InvalidTokenException, ServerErrorException {
        return mSdk.LoginSSONoRevoke(user, token, System.currentTimeMillis());
    }

    /**
     * Records now as the last refresh time and leaves the cached token as it is. The next 22 hours
     * of refreshAndGetCopSessionToken calls then skip their refresh.
     */
    public static void setTokenRefreshed() {
        lastCopSessionRefresh = System.currentTimeMillis();
    }

    /**
     * Logged in means all of these hold: an own account exists, it has SSO credentials, it has a
     * refresh token (the OAuth credentials, falling back to the account password) and a last-login
     * time, and the SDK accepts the token for that time. Any missing piece gives false. A stored
     * time that is not a number makes parseLong throw NumberFormatException, which is not caught
     * here.
     */
    public boolean isLoggedIn() {
        synchronized (this) {
            Account acct = getOwnAccount();
            if (acct != null) {

                String session = mAccountManager.getUserData(acct, "com.tallavik.cux.base.SSO_CREDENTIALS");
                if (session != null)
                {
                    String refreshToken = mAccountManager.getUserData(acct, "com.tallavik.account.oauth.credentials");
                    if (refreshToken == null)
                        refreshToken = mAccountManager.getPassword(acct);
                    String time = mAccountManager.getUserData(acct, "com.tallavik.cux.base.LAST_LOGIN_TIME");
                    if (refreshToken != null && time != null) {
                        long timeLong = Long.parseLong(time);
                        if (mSdk != null)
                            return mSdk.IsValidRefreshToken(refreshToken, timeLong);
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns true only when the stored client id differs from this app's and the stored service
     * code also differs; a match on either one gives false. A missing value also gives false. A
     * service code that is not a number throws NumberFormatException.
     */
    public boolean isOAuthConversionNeeded() {
        Account acct = getOwnAccount();
        if (acct != null) {
            String clientId = mAccountManager.getUserData(acct, "com.tallavik.account.oauth.client_id");
            String serviceCode = mAccountManager.getUserData(acct, "com.tallavik.account.oauth.service_code");
            if (clientId != null && serviceCode != null) {
                if (!clientId.equals(SynapseAuthenticationConfig.APP_CLIENT_ID) && Integer.parseInt(serviceCode) != SynapseAuthenticationConfig.APP_SERVICE_CODE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the encrypted OAuth credentials and the last-login time from the account, using the
     * own account when null is passed, and has the SDK validate them. It returns null when either
     * value is missing or the credentials are empty. getRazerUser, forceAccessTokenRefresh and
     * deauthorizeDeviceAndAccount all take their token from here.
     */
    public Token getOAuthToken(Account account) {
        if (account == null) {
            account = getOwnAccount();
        }
        if (account != null) {
            AccountManager manager = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
            String oAuthToken = manager.getUserData(account, "com.tallavik.account.oauth.credentials");
            String time = manager.getUserData(account, "com.tallavik.cux.base.LAST_LOGIN_TIME");
            if (time != null && oAuthToken != null) {
                long timeLong = Long.parseLong(time);
                if (!TextUtils.isEmpty(oAuthToken)) {
                    return mSdk.ValidateAndGetRefreshToken(oAuthToken, timeLong);
                }
            }
        }
        return null;
    }

    public String getThirdPartyClientInfo(String clientId, String[] providerList, String redirectUri, String colorMode, String language) throws IOException {
        return mSdk.getThirdPartyClientInfo(clientId, providerList, redirectUri, colorMode, language);
    }

    /**
     * Decrypts through decryptOauthString, the same call the AuthData overload of
     * getAndsetUserBrowerCookies uses. No login time is passed, unlike getOAuthToken.
     */
    public Token getTokenFromEncryptedString(String encryptedEncryptionString) {
        return mSdk.decryptOauthString(encryptedEncryptionString);
    }

    /**
     * Uses the refresh token of the current user's OAuth token. When getRazerUser yields no user,
     * it throws NotLoggedInException instead of calling the server.
     */
    public String getThirdPartyTokens(String account, String[] provider, String state) throws IOException, NotLoggedInException {
        IRazerUser razerUser = getRazerUser();
        if (razerUser != null) {
            Token token = razerUser.GetOAuthToken();
            return mSdk.getThirdPartyTokens(token.refreshToken, account, provider, state);
        } else {
            throw new NotLoggedInException();
        }
    }

    /**
     * Thin pass-throughs to the SDK for third-party login, resume, linking and device removal.
     * Their exceptions reach the caller unchanged.
     */
    public SSILoginResponse loginWithThirdParty(String tppAuthId, String ssoToken, String CopClientId, String CopClientSecret, HashMap<String, String> SSIgtName) throws Requires2FaException, GeneralSecurityException, RequiresTOSException, InvalidAccessTokenException, IOException, SSIConflictException, UnableToExtactEmail {
        return mSdk.loginWithThirdParty(tppAuthId, ssoToken, CopClientId, CopClientSecret, SSIgtName);
    }

    public SSILoginResponse loginWithThirdPartyResume(String tppAuthId, String accessToken, String registrationToken) throws Requires2FaException, RequiresTOSException, InvalidAccessTokenException, IOException, SSIConflictException, UnableToExtactEmail, GeneralSecurityException {
        return mSdk.loginWithThirdPartyResume(tppAuthId, accessToken, registrationToken);
    }

    public SSILoginResponse linkAccount(String sourceAuthId, String linkingAuthId, String CopCredit, String pin, String secret) throws WSException, CopException, UnauthorizedException, IOException {
        return mSdk.linkAccount(sourceAuthId, linkingAuthId, CopCredit, pin, secret);
    }

    /**
     * deauthorizeDeviceAndAccount calls this with the user id, a fresh SSO session token and the
     * device's ANDROID_ID.
     */
    public boolean removeTrustedDevice(String sourceAuthId, String linkingAuthId, String CopCredit) throws IOException {
        return mSdk.removeTrustedDevice(sourceAuthId, linkingAuthId, CopCredit);
    }


    /**
     * Runs the same SDK validation as getOAuthToken, but passes the current time instead of the
     * account's stored last-login time.
     */
    public Token decryptOauth(String CopCredit) {
        long time = System.currentTimeMillis();
        return mSdk.ValidateAndGetRefreshToken(CopCredit, time);
    }

    /**
     * Returns null when there is no SDK or no input. Callers can therefore pass a raw getUserData
     * result that may be null.
     */
    public UserDataV7 getUserDataV7FromString(String encodedStr) {
        if (mSdk != null && encodedStr != null) {
            return mSdk.GetUserDataV7FromString(encodedStr);
        } else {
            return null;
        }
    }

    /**
     * Shows a toast naming the conflicting authenticator app, at most once per 5000 ms for each
     * instance. For example, if it was shown at t=10,000, calls up to t=15,000 are suppressed
     * because the test is strictly less-than, and a call at t=15,001 shows it again.
     */
    public void showAuthenticatorErrorToast() throws Exception {
        long now = System.currentTimeMillis();
        if ((mLastAuthErrorToast + AUTHENTICATOR_ERROR_TOAST_INTERVAL_MS) < now) {
            Toast.makeText(mContext, String.format("Unable to access Northwind account - incompatible with %1$s", getAuthenticatorPackageLabel()), Toast.LENGTH_LONG).show();
            mLastAuthErrorToast = now;
        }
    }

    /**
     * A result of 0 is PackageManager.SIGNATURE_MATCH, so this is true when both packages share a
     * signing certificate. It is also true when no authenticator is registered for the type,
     * because nothing is then in conflict.
     */
    public boolean canAccessAccount() {
        String pkg = getAuthenticatorPackage();
        if (pkg != null) {
            PackageManager pm = mContext.getPackageManager();
            return pm.checkSignatures(mContext.getPackageName(), pkg) == 0;
        }
        return true;
    }

    /**
     * When the authenticator is signed differently, it shows the error toast and removes nothing.
     * Otherwise it removes every account of the main type, then each non-anonymous account of the
     * certificate type, then every device account whose name contains the literal in either
     * capitalized or lower-case form. The later stages each have their own try, so a failure there
     * does not undo or stop the earlier removals.
     */
    public void removeAllAccounts() {
        if (!canAccessAccount()) {
            try {
                showAuthenticatorErrorToast();
            } catch (Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
            return;
        }
        Account[] accounts = mAccountManager.getAccountsByType(CommonConstants.getAccountType(mContext));
        for (Account account : accounts) {
            mAccountManager.removeAccountExplicitly(account);
        }
        try {
            Account[] certAccounts = mAccountManager.getAccountsByType(CommonConstants.getAccountTypeCert(mContext));
            for (Account certAccount : certAccounts) {
                if(!CertAuthenticationModel.isAnonAccount(mAccountManager, certAccount))
                    mAccountManager.removeAccountExplicitly(certAccount);
            }
        }catch (Exception e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // remove any razer accounts
        try {
            Account[] allAccounts = mAccountManager.getAccounts();
            for (Account account : allAccounts) {
                if (account.name.contains("Razer") || account.name.contains("razer")) {
                    try {
                        // The try around each removal lets one failed removal skip only that
                        // account, not the remaining ones.
                        mAccountManager.removeAccountExplicitly(account);
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Parses the own account's cached user data without any network call. It returns null when
     * there is no account of the type or nothing is cached.
     */
    public UserDataV7 getCachedUserData() {
        if (hasAccount()) {
            Account account = getOwnAccount();
            String xml = mAccountManager.getUserData(account, "com.tallavik.account.user_data_xml");
            if (xml == null) {
                return null;
            } else {
                return getUserDataV7FromString(xml);
            }
        } else {
            return null;
        }
    }

    public String getJwtAccessToken() {
        return "THIS_WILL_BE_THE_TOKEN:" + System.currentTimeMillis();
    }

    /**
     * Builds the current user from the own account's uuid, session token and decoded OAuth token.
     * It returns null when the user is not logged in or any of the three is missing. isLoggedIn
     * repeats the own-account lookup, so each call here selects the account more than once. Only
     * IllegalArgumentException is caught.
     */
    public IRazerUser getRazerUser() {
        try {
            AccountManager manager = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);

            Account acct = getOwnAccount();
            if (acct != null && isLoggedIn()) {
                String uuid = manager.getUserData(acct, "com.tallavik.account.uuid");
                String sessionToken = manager.getUserData(acct, "com.tallavik.account.session_token");
                Token oAuthToken = getOAuthToken(acct);

                if (uuid != null && sessionToken != null && oAuthToken != null) {
                    return new RazerUser(uuid, sessionToken, acct.name, acct, oAuthToken);
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Reads uuid and session token from the given account and fetches its data, returning null for
     * a null account. The result is cached only when its UUID matches the own account.
     */
    public UserDataV7 getUserDataV7ForAccount(Account account) throws NotLoggedInException, InvalidTokenException, CopException, IOException {
        UserDataV7 userData = null;
        if (account != null) {
            String uuid = mAccountManager.getUserData(account, "com.tallavik.account.uuid");
            String sessionToken = mAccountManager.getUserData(account, "com.tallavik.account.session_token");
            userData = getUserDataV7(uuid, sessionToken);
        }
        return userData;
    }

    /**
     * Decides between the server and the cache. It fetches when the dirty flag is "true", when no
     * timestamp exists, or when the cache is older than 30,000 ms; otherwise it parses the cached
     * XML. For example, with last_update 100,000, a call at 125,000 (25,000 ms old) uses the cache
     * and a call at 131,000 fetches. A failed fetch is logged and returns null rather than falling
     * back to the cache.
     */
    public UserDataV7 getUserDataV7() {
        Account acct = getOwnAccount();
        if (acct != null) {
            String lastUpdatedString = mAccountManager.getUserData(acct, "com.tallavik.account.user_data_xml.last_update");
            // Boolean.valueOf(null) is false, so an account without the flag counts as clean.
            boolean dirty = Boolean.valueOf(mAccountManager.getUserData(acct, "com.tallavik.account.user_data_xml.dirty"));

            long lastUpdated = -1;

            try {
                if (dirty || lastUpdatedString == null) {
                    Log.i(TAG, "UserData update triggered - " + ((dirty) ? "marked dirty" : "no last updated time found"));
                    return getUserDataV7ForAccount(acct);
                } else {
                    lastUpdated = Long.parseLong(lastUpdatedString);

                    long cacheTime = 1000 * 30;
                    if (System.currentTimeMillis() - lastUpdated > (cacheTime)) {
                        Log.i(TAG, "UserData update triggered - expired");
                        return getUserDataV7ForAccount(acct);
                    } else {
                        return getUserDataV7FromString(mAccountManager.getUserData(acct, "com.tallavik.account.user_data_xml"));
                    }
                }
            } catch (NotLoggedInException | InvalidTokenException | CopException | IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Same as getCachedUserData but for any account, defaulting to the own account. It never
     * touches the network, and a missing XML gives null through getUserDataV7FromString.
     */
    public UserDataV7 getUserDataCached(Account account) {
        if (account == null) {
            account = getOwnAccount();
        }
        if (account != null) {
            String userDataXml = mAccountManager.getUserData(account, "com.tallavik.account.user_data_xml");
            UserDataV7 userData = getUserDataV7FromString(userDataXml);
            return userData;
        }
        return null;
    }

    public String getRazerId() {
        Account acct = getOwnAccount();
        if (acct != null) {
            return mAccountManager.getUserData(acct, "com.tallavik.account.sso.id");
        }
        return null;
    }

    /**
     * The returned list is what refreshAndGetAccessToken passes on when it generates tokens from
     * the certificate login's JWT.
     */
    public String getPermittedApps() {
        Account acct = getOwnAccount();
        return mAccountManager.getUserData(acct, "com.tallavik.account.allowed_apps");
    }

    /**
     * The match is a substring test against the comma-separated list that
     * setAccountIsPermittedToUseApp builds. A null or empty list means not permitted.
     */
    public boolean isAccountPermittedToUseApp(Account account) {
        boolean ret = false;
        if (account == null) {
            account = getOwnAccount();
        }
        if (account != null) {
            String allowedApps = mAccountManager.getUserData(account, "com.tallavik.account.allowed_apps");
            if (allowedApps != null && !allowedApps.isEmpty() && allowedApps.contains(mContext.getPackageName())) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Clears the shared token cache and the marketing cache. It then marks every account of the
     * main type, and each non-anonymous certificate account, inactive for this package, and
     * finally wipes all WebView cookies. The accounts themselves stay on the device. The method
     * returns true whenever it returns normally.
     */
    public boolean setAllAccountsToInactive() {
        lastAcessToken = null;
        lastCopSessionRefresh = 0;
        Account[] accounts = mAccountManager.getAccountsByType(CommonConstants.getAccountType(mContext));

        SharedPreferences prefs = mContext.getSharedPreferences("CACHE_KEY_MARKETING", Context.MODE_PRIVATE);
        // commit writes synchronously, so the cleared cache is on disk before the accounts are
        // deactivated.
        prefs.edit().clear().commit();
        String ourPackage = mContext.getPackageName();
        for (Account account : accounts) {
            AuthUtils.setAccountIsActive(mAccountManager, account, false ,ourPackage);
        }
        try{
            Account[] certAccount = mAccountManager.getAccountsByType(CommonConstants.getAccountTypeCert(mContext));
            if(certAccount.length>0){
                for (Account acct: certAccount) {
                    if(!CertAuthenticationModel.isAnonAccount(mAccountManager, acct))
                        AuthUtils.setAccountIsActive(mAccountManager, acct, false ,ourPackage);
                }
            }
        }catch (Exception e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        return true;
    }

    /**
     * Logout sequence: clear the marketing cache and the shared token fields, wipe cookies, remove
     * or deactivate accounts, drop the SDK's saved credentials, then set the marker cookie. Each
     * risky step has its own try, so a failure in one still lets the later steps run.
     */
    public void internalLogout() {
        mContext.getSharedPreferences("CACHE_KEY_MARKETING", Context.MODE_PRIVATE).edit().clear().commit();
        lastAcessToken = null;
        lastCopSessionRefresh = 0;
        try {
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeAllCookie();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        try {
            // The configuration flag picks the mode: without multi-account support every account
            // is removed, and with it accounts are only marked inactive so they can be chosen
            // again.
            if (!ConfigurationHelper.getInstance(mContext).getBoolean("KEY_BOOLEAN_SUPPORT_MULTIPLE_ACCOUNT")) {
                removeAllAccounts();
            } else {
                setAllAccountsToInactive();
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        try {
            clearCachedData();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // This runs after the cookie wipe above so that the wipe does not remove the marker cookie
        // again.
        injectMkitCookieUserAgent();
    }

    public boolean deleteUser( String CopCredit) throws InvalidTokenException, IOException, CopException {
        return mSdk.deleteAccount(CopCredit);
    }

    /**
     * Builds a user from the given account itself, not necessarily the own account, and gets a
     * fresh SSO session token by logging in. It then asks the server to remove this device,
     * identified by ANDROID_ID, from the trusted list. An account lacking uuid, session token or
     * OAuth token is left alone, and any failure is only logged.
     */
    public void deauthorizeDeviceAndAccount(Account acct) {
        String deviceToken = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        AccountManager manager = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
        String uuid = manager.getUserData(acct, "com.tallavik.account.uuid");
        String sessionToken = manager.getUserData(acct, "com.tallavik.account.session_token");
        Token oAuthToken = getOAuthToken(acct);
        if (uuid != null && sessionToken != null && oAuthToken != null) {
            IRazerUser user = new RazerUser(uuid, sessionToken, acct.name, acct, oAuthToken);
            try {
                String ssoToken = logginSSO(user, oAuthToken, "").getSessionToken();
                removeTrustedDevice(user.GetId(), ssoToken, deviceToken);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Both this and clearCachedData drop the SDK's saved credentials; clearCachedData also
     * tolerates a missing SDK.
     */
    public void clearSavedCredential() {
        mSdk.ClearSavedCredentials();
    }

    /**
     * Reads account data from the SDK's older storage. Any exception it raises is logged and
     * turned into null, the same result as having no SDK.
     */
    public AuthData importAccountFromSynapseSdk() throws IOException {
        if (mSdk != null) {
            try {
                return mSdk.RetrieveLegacyAccountData();
            } catch (Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
        }
        return null;
    }

    public void clearCachedData() {
        if (mSdk != null) {
            mSdk.ClearSavedCredentials();
        }
    }

    /**
     * Selection rules: the first account whose active flag is "true" wins. If none is flagged and
     * exactly one account exists without any flag, that one is used. With two unflagged accounts,
     * or one account flagged "false", the result is null.
     */
    public Account getOwnAccount() {
        Account[] accounts = mAccountManager.getAccountsByType(CommonConstants.getAccountType(mContext));
        if (accounts.length > 0) {
            Account userAccount = null;
            for (Account account : accounts) {
                String isActive = mAccountManager.getUserData(account, "com.tallavik.account.sso.active");
                if (isActive != null && Boolean.parseBoolean(isActive)) {
                    userAccount = account;
                    break;
                }
            }
            if (userAccount == null && accounts.length == 1) {
                Account singleAccount = accounts[0];
                String isActive = mAccountManager.getUserData(singleAccount, "com.tallavik.account.sso.active");
                if (isActive == null) // a single account without an active flag is taken as the own account
                {
                    userAccount = singleAccount;
                }

            }
            if (userAccount != null) {
                // The chosen account is written back as active, with a null package, even when the
                // flag was already set. Reading the own account therefore also updates the account
                // data.
                AuthUtils.setAccountIsActive(mAccountManager, userAccount, true, null);
            }
            return userAccount;
        }
        return null;
    }

    /**
     * Counts accounts of the type whether active or not. It can be true while getOwnAccount
     * returns null, for example with two accounts and neither flagged active.
     */
    public boolean hasAccount() {
        return mAccountManager.getAccountsByType(CommonConstants.getAccountType(mContext)).length > 0;
    }

    /**
     * Returns null both when the SDK's result lacks OAuth credentials and when one of the four
     * listed exceptions occurs. Verification, 2FA, authentication and I/O failures still
     * propagate.
     */
    public AuthData Login2FASMS(boolean allowUnverified, String loginId, String accessCode, String code, String pin) throws LoginIDNotVerifiedException, Requires2FaException, AuthenticationException, IOException {
            AuthData authData=null;
            try {
                authData = mSdk.Login2FASMS(allowUnverified, loginId, accessCode, code, pin);
                if (authData.getOAuthCredentials() == null) {
                    return null;
                }
            } catch (UnknownException | BadRequestException | InvalidTokenException | ServerErrorException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                authData =null;
            }

        return authData;
    }

    /**
     * On success it returns status OK with an empty message and the SDK's AuthData. Server-side
     * failures of the three listed kinds are rethrown as ServerErrorException carrying the
     * original message.
     */
    public Pair<Status, Data> LoginWithEmail(String email, String username, String authenticatorPackage, String deviceCode, String password) throws LoginIDNotVerifiedException, Requires2FaException, IOException, RequiresTOSException, ServerErrorException, AuthenticationException {
        AuthData data;
        try {
            data = mSdk.Login(email, username, authenticatorPackage, deviceCode, password);
            if (data.getOAuthCredentials() == null) {
                // This exception is thrown inside the try, so the catch below logs it and rethrows
                // it unchanged.
                throw new AuthenticationException("Unable to login. Please try again.");
            }
        } catch (AuthenticationException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw e;
        } catch (UnknownException | BadRequestException | InvalidTokenException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new ServerErrorException(e.getMessage());
        }
        return new Pair<>(new Status(Code.OK, ""), data);

    }

    /**
     * Registers through the SDK and turns the first server error code into a specific exception.
     * Unknown-host and socket-timeout errors become a bare IOException with no message or cause.
     * Codes that have no mapping rethrow the original AuthenticationException.
     */
    public String v2RegisterUser(String name, String username, boolean tosAgree, String nickname, String subscribeToNewsletter, String subscribeToSpecialOffers, String razerITaken, String coppa, String networkCode) throws
            IOException, InvalidEmailException, RazerITakenException, InvalidRazerIdCharsException, AuthenticationException, InvalidRazerIdLengthException, InvalidNicknameLength, EmailTakenException {
        String result = null;
        try {
            result = mSdk.Register(name, username, tosAgree, nickname, subscribeToNewsletter, subscribeToSpecialOffers, razerITaken, coppa, networkCode);
        } catch (UnknownHostException | SocketTimeoutException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new IOException();
        } catch (AuthenticationException e) {
            Log.e(TAG, Log.getStackTraceString(e));

            // Code mapping: 4013 gives InvalidEmailException, 4110 EmailTakenException, 4126
            // RazerITakenException, 4127 a length or character error, and 4037
            // InvalidNicknameLength.
            if (e.GetErrors().get(0) == 4013) {
                throw new InvalidEmailException();
            } else if (e.GetErrors().get(0) == 4110) {
                throw new EmailTakenException();
            } else if (e.GetErrors().get(0) == 4126) {
                throw new RazerITakenException();
            } else if (e.GetErrors().get(0) == 4127) {
                // Code 4127 covers two cases: a message containing "between 5" gives the length
                // exception, and any other message gives the character exception.
                if (e.getMessage() != null && e.getMessage().contains("between 5")) {
                    throw new InvalidRazerIdLengthException(e.getMessage());
                } else {
                    throw new InvalidRazerIdCharsException(e.getMessage());
                }
            } else if (e.GetErrors().get(0) == 4037) {
                throw new InvalidNicknameLength();
            }
            throw e;
        }
        return result;
    }

    /**
     * Registers, then logs in right away, reporting most outcomes as a Status instead of throwing.
     * Only four mapped server codes surface as exceptions.
     */
    public Pair<Status, Data> SignupWithEmail(String email, String username, boolean tosAgree, String nickname, String subscribeToNewsletter, String subscribeToSpecialOffers, String razerITaken,
                                              String coppa, String networkCode) throws InvalidEmailException, RazerITakenException, InvalidRazerIdCharsException, InvalidRazerIdLengthException, InvalidNicknameLength {
        // A nickname containing "&" is rejected locally with INVALID_RAZERID_CHARS before any
        // network call.
        if (nickname != null && nickname.contains("&")) {
            return new Pair<>(new Status(Code.INVALID_RAZERID_CHARS, "Invalid chars"), null);
        }
        String result = null;
        try {
            result = mSdk.Register(email, username, tosAgree, nickname, subscribeToNewsletter, subscribeToSpecialOffers, razerITaken, coppa, networkCode);
        } catch (AuthenticationException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            if (!e.GetErrors().isEmpty()) {
                if (e.GetErrors().get(0) == 4013) {
                    throw new InvalidEmailException();
                } else if (e.GetErrors().get(0) == 4126) {
                    throw new RazerITakenException();
                } else if (e.GetErrors().get(0) == 4127) {
                    if (e.getMessage() != null && e.getMessage().contains("between 5")) {
                        throw new InvalidRazerIdLengthException(e.getMessage());
                    } else {
                        throw new InvalidRazerIdCharsException(e.getMessage());
                    }
                } else if (e.GetErrors().get(0) == 4037) {
                    throw new InvalidNicknameLength();
                }
            }
            // An empty error list, or a code not mapped above (4110 included here), gives CREATION
            // with the server's message.
            return new Pair<>(new Status(Code.CREATION, e.getMessage()), null);
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return new Pair<>(new Status(Code.NO_NETWORK, ""), null);
        }
        // Registration that returns an empty or null result counts as a failed creation, with a
        // null message.
        if (TextUtils.isEmpty(result)) {
            return new Pair<>(new Status(Code.CREATION, null), null);
        } else {
            try {
                // The new account signs in with email and username only; authenticator package,
                // device code and password are passed as null.
                return LoginWithEmail(email, username, null, null, null);
            } catch (LoginIDNotVerifiedException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                return new Pair<>(new Status(Code.UNKNOWN, null), null);
            } catch (Requires2FaException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                // A 2FA demand is reported as UNKNOWN, but with a RequireTFA built from the
                // exception as the data, so callers can continue the 2FA flow.
                Data data = new RequireTFA(e);
                return new Pair<>(new Status(Code.UNKNOWN, ""), data);
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                return new Pair<>(new Status(Code.NO_NETWORK, ""), null);
            } catch (Exception e) {
                return new Pair<>(new Status(Code.UNKNOWN, null), null);
            }
        }
    }

    /**
     * Returns true when the request is accepted. Failures are mapped: error code 9999 or a "Could
     * not connect to server" message give IOException, an "Invalid Email" message gives
     * InvalidEmailException, and anything else gives UnknownError.
     */
    public boolean ResetPassword(String loginId) throws IOException, InvalidEmailException {
        try {
            mSdk.resetPassword(loginId);
            return true;
        } catch (CopException ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            if (ex.GetErrors().size() > 0 && ex.GetErrors().get(0) == 9999) {
                throw new IOException();
            } else if (ex.getMessage() != null && ex.getMessage().contains("Could not connect to server")) {
                throw new IOException();
            } else if (ex.getMessage() != null && ex.getMessage().contains("Invalid Email")) {
                throw new InvalidEmailException();
            } else {
                // UnknownError is an Error, not an Exception, so callers that only catch Exception
                // do not catch it.
                throw new UnknownError(ex.getMessage());
            }
        }
    }

    /**
     * Resends verification to the first primary email in the cached user data. Each failure is
     * mapped to a Status. With no cached data, the NullPointerException lands in the final catch
     * and yields AUTHENTICATION.
     */
    public Status ResendVerificationEmailWithRegistrationKey(String regKey) {
        try {
            String email = getCachedUserData().getFirstPrimaryEmail().Login;
            Log.v(TAG, "ResendVerificationEmail: " + regKey + " email: " + email);
            mSdk.RequestVerification(email, LoginType.Email, regKey);
        } catch (AuthenticationException ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            return new Status(Code.AUTHENTICATION, ex.getMessage());
        } catch (InvalidTokenException ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            return new Status(Code.TOKEN, ex.getMessage());
        } catch (CopException ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            if (ex.getMessage() != null && ex.getMessage().contains("Could not connect to server")) {
                return new Status(Code.NO_NETWORK, ex.getMessage());
            }
            return new Status(Code.COP, ex.getMessage());
        } catch (IOException ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            return new Status(Code.NO_NETWORK, ex.getMessage());

        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            return new Status(Code.AUTHENTICATION, ex.getMessage());
        }

        return new Status(Code.OK, "");
    }

    /**
     * Callback pair for an asynchronous step: onComplete receives the registration key, and failed
     * receives the exception.
     */
    public interface CompleteListener {
        void onComplete(String registrationKey);

        void failed(Exception e);
    }

    /**
     * Returns the key the SDK reports for the submitted feedback. IOException reaches the caller.
     */
    public Long submitFeedback(Feedback.Category category, String email, String feedback, boolean includeLogs) throws IOException {

        Long copKey = mSdk.SubmitFeedback(category, email, feedback, includeLogs);
        return copKey;
    }

    /**
     * The two arguments passed as null before language are fixed here, so callers cannot supply
     * them.
     */
    public String submitCustomerSupportFeedback(CustomerSupport.Category category, String email, String subject, String description, String selectedRegion, boolean includeLogs, String language) throws IOException, NotAFeedbackException {

        String response=mSdk.submitCustomerSupportFeedback(category,email,subject,description,selectedRegion,includeLogs,null,null, language);
        return response;
    }

    /**
     * On success it stores the fetched configuration and wraps it. On any failure it wraps the
     * last stored configuration instead, or null if none was ever stored, and attaches the
     * exception so callers can tell the result is stale.
     */
    public RazerRemoteConfiguration.Result getRemoteConfig() {
        String config = null;
        RazerRemoteConfiguration.Result result;
        try {
            config = mSdk.getRemoteConfiguration();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            prefs.edit().putString(LAST_REMOTE_CONFIG, config).apply();
            result = new RazerRemoteConfiguration.Result(config);
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            config = prefs.getString(LAST_REMOTE_CONFIG, null);
            result = new RazerRemoteConfiguration.Result(config);
            result.mException = ex;
        }
        return result;
    }

    /**
     * Uploads the user data on a thread-pool thread and returns immediately without a result or
     * callback. The login check and user lookup run on that background thread, and failures are
     * only logged.
     */
    public void setUserProfile(final UserDataV7 userData) {
        final AsyncTask<Void, Void, Void> updateUserDatatTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (mSdk != null && isLoggedIn()) {
                        if (userData != null) {
                            mSdk.PutUserDataV7(getRazerUser(), null, null, userData);
                        }
                    }
                } catch (NotLoggedInException | CopException | InvalidTokenException | IOException e) {
                    Log.e(getTag(), Log.getStackTraceString(e));
                }
                return null;
            }
        };
        updateUserDatatTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Pass-throughs whose exceptions of any kind reach the caller.
     */
    public boolean sendRecoveryEmail(String sourceAuthId) throws Exception {
        return mSdk.sendRecoveryEmail(sourceAuthId);
    }

    public String resend2FA(String sourceAuthId, String accessCode) throws Exception {
        return mSdk.resend2FA(sourceAuthId, accessCode);
    }

    /**
     * Returns the SDK's auto-login result. The token caches in this class are not updated here.
     */
    public boolean refreshUserLoginToken() throws LoginIDNotVerifiedException {
        return mSdk.TryAutoLogin();
    }

    /**
     * Returns the stored OAuth access token as it is, with no refresh. It is null when not logged
     * in.
     */
    public String getAuthToken() {
        IRazerUser razerUser = getRazerUser();
        if(razerUser!=null && razerUser.GetOAuthToken()!=null){
            return razerUser.GetOAuthToken().accessToken;
        }
        return null;
    }

    /**
     * Returns a usable access token, refreshing at most every 55 minutes. Synchronized, and it
     * throws NetworkOnMainThreadException on the main thread because a refresh goes over the
     * network.
     */
    public synchronized String refreshAndGetAccessToken() throws NotLoggedInException, IOException,
            InvalidRefreshTokenException, ServerErrorException, NetworkOnMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new NetworkOnMainThreadException();
        // When the regular account is not logged in but the certificate login is, tokens are first
        // generated from its JWT and saved. Any failure here is swallowed, and the isLoggedIn
        // check below then decides.
        if (!isLoggedIn() && CertAuthenticationModel.getInstance().isCertLoggedIn()) {
            try {
                String acctJWTToken = CertAuthenticationModel.getInstance().getLoggedInJWTToken();
                UserDataV7 userData = UserProfileProcessor.getInstance().jwtGetUserDataV7(CertAuthenticationModel.getInstance().
                        getLoggedInUUid(), acctJWTToken);
                CertAuthenticationModel.getInstance().
                        generateAndSaveTokensFromJwt(acctJWTToken, userData, getPermittedApps());
                System.out.println("");
                Thread.sleep(300);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        if (!isLoggedIn())
            throw new NotLoggedInException();

        long curTime = System.currentTimeMillis();
        // The cache window is 55*60*1000 = 3,300,000 ms. For example, after a refresh at t=0,
        // calls before t=3,300,000 get lastAcessToken back, provided it is non-empty.
        if ((curTime - lastCopSessionRefresh) < 55 * 60 * 1000 && !TextUtils.isEmpty(lastAcessToken)) {
            return lastAcessToken;
        }
        return forceAccessTokenRefresh();
    }

    /**
     * Always contacts the server. It optionally converts the credentials for another client, runs
     * the SSO login, stores the new account data, and updates the shared token cache only on
     * success.
     */
    public synchronized String forceAccessTokenRefresh() throws NotLoggedInException,
            IOException, InvalidRefreshTokenException, ServerErrorException, NetworkOnMainThreadException {
        IRazerUser razerUser = getRazerUser();
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new NetworkOnMainThreadException();
        if (!isLoggedIn() || razerUser == null)
            throw new NotLoggedInException();


        Token oAuthToken = razerUser.GetOAuthToken();

        AccountManager manager = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
        Account acct = getOwnAccount();
        String clientId = manager.getUserData(acct, "com.tallavik.account.oauth.client_id");
        String serviceCode = manager.getUserData(acct, "com.tallavik.account.oauth.service_code");
        String scope = manager.getUserData(acct, "com.tallavik.account.oauth.scope");
        // An account stored for a different client id has its token converted first. A failed
        // conversion is logged and the original token is used.
        if (clientId != null && !clientId.equalsIgnoreCase(SynapseAuthenticationConfig.APP_CLIENT_ID)) {

            try {
                oAuthToken = mSdk.ConvertOAuthCredentials(getRazerUser(), oAuthToken, clientId, serviceCode, scope);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        AuthData authData = null;
        try {
            // Any login failure is logged and leaves authData null, so the account data and the
            // shared cache stay as they were.
            authData = logginSSO(razerUser, oAuthToken,CertAuthenticationModel.getInstance().getLoggedInJWTToken());
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            authData = null;
        }

        if (authData != null) {
            // After the new data is stored, the user is read again so the access token comes from
            // the stored credentials.
            AuthUtils.setAccountData(getOwnAccount(), mAccountManager, null, authData, null, null, false);
            razerUser = getRazerUser();
            if (razerUser == null) {
                throw new NotLoggedInException();
            }
            oAuthToken = razerUser.GetOAuthToken();
            lastAcessToken = oAuthToken.accessToken;
            lastCopSessionRefresh = System.currentTimeMillis();
        }

        // When the login failed, this returns the access token held before the refresh. Because
        // lastCopSessionRefresh did not move, the next call tries again.
        return oAuthToken.accessToken;
    }

    /**
     * Returns the current user's session token and refreshes tokens first when none was recorded
     * or the last refresh is over 22*60*60*1000 = 79,200,000 ms old. For example, a refresh
     * recorded 23 hours ago triggers a new one, while one 21 hours ago does not.
     */
    public synchronized String refreshAndGetCopSessionToken() throws NotLoggedInException, IOException, InvalidRefreshTokenException, ServerErrorException, NetworkOnMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new NetworkOnMainThreadException();
        if (!isLoggedIn())
            throw new NotLoggedInException();

        IRazerUser razerUser = getRazerUser();
        if (razerUser == null) {
            throw new NotLoggedInException();
        }
        long curTime = System.currentTimeMillis();
        if (lastCopSessionRefresh == 0 || ((curTime - lastCopSessionRefresh)) > 22 * 60 * 60 * 1000) {
            forceAccessTokenRefresh();
            razerUser = getRazerUser();
            if (razerUser == null) {
                throw new NotLoggedInException();
            }
            Token refreshToken= razerUser.GetOAuthToken();
            // forceAccessTokenRefresh records only a refresh that took; after a failed one the
            // old time stays, so the next call tries again.
            if (lastCopSessionRefresh >= curTime) {
                Log.e("northwindAPI","access and refresh tokens renewed");
                lastCopSessionRefresh = System.currentTimeMillis();
                lastAcessToken = refreshToken.accessToken;
            }
        }
        // This is the user read after any refresh, so a successful refresh returns the new session
        // token.
        return razerUser.GetToken();
    }

    /**
     * Private preferences file kept apart from the default SharedPreferences that getRemoteConfig
     * uses.
     */
    public SharedPreferences getAccountSharedPrefs() {
        return mContext.getSharedPreferences("com.tallavik.cux.sharedprefs", Context.MODE_PRIVATE);
    }

    /**
     * Appends this package to the account's allowed-apps list, creating the list when it is empty.
     * It does not check for an existing entry, so repeated calls add the name again.
     */
    public void setAccountIsPermittedToUseApp(Account account) {
        if (account == null) {
            account = getOwnAccount();
        }
        if (account != null) {
            String allowedApps = mAccountManager.getUserData(account, "com.tallavik.account.allowed_apps");
            if (allowedApps == null || allowedApps.isEmpty()) {
                allowedApps = mContext.getPackageName();
            } else {
                allowedApps = new StringBuilder(allowedApps).append(", ").append(mContext.getPackageName()).toString();
            }
            mAccountManager.setUserData(account, "com.tallavik.account.allowed_apps", allowedApps);
        }
    }

    /**
     * Both accessors return the same staging flag.
     */
    public boolean usingTestServers() {
        return mTestServers;
    }

    public boolean isStaging() {
        return mTestServers;
    }
}
