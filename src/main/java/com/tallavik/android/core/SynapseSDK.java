package com.tallavik.android.core;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.core.cop.CheckRazerIdRequest;
import com.tallavik.android.core.cop.CopRequest;
import com.tallavik.android.core.cop.LoginResponse;
import com.tallavik.android.core.cop.OAuthRequest;
import com.tallavik.android.core.cop.SSILoginResponse;
import com.tallavik.android.core.cop.Token;
import com.tallavik.android.core.models.AuthData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StateGuard;
import unnamed.LogFormatter;
import unnamed.ExceptionLogger;

public class SynapseSDK {

    public static final String SDK_VERSION = "0.9.1.3";
    public static final String TAG = "SynapseSDK";

    public static final int API_VERSION_V5 = 5;
    public static final int API_VERSION_V7 = 7;

    public static String AUTHENTICATOR_VERSION;
    
    public static Context AppContext;

    private static SynapseSDK instance;

    private int m_serviceCode;
    private String m_projectName;
    IAuthenticator authenticator = null;
    private int apiVersion = API_VERSION_V5;
    private String m_clientId = null;
    private String[] m_scopes = null;


    public void Register(String email, String password, String first, String last, String dob) throws AuthenticationException, IOException  {
        Authentication.getInstance().Register(email, password, first, last, dob);
    }


    public boolean IsValidRefreshToken(Token refreshToken) {
        return Authentication.getInstance().isValidRefreshToken(refreshToken);
    }

    public String Register(SignupRequest signupRequest) throws IOException, AuthenticationException{
        return Authentication.getInstance().Register(signupRequest);
    }

    public void RequestVerification(IRazerUser user, String loginId, LoginType loginType) throws CopException, InvalidTokenException, IOException {
        Authentication.getInstance().RequestVerification(user, loginId, loginType, null);
    }

    public void SetAuthenticatorIcon(Bitmap authIcon) {
        if (!HasAuthenticator()) return;
        authenticator.SetAuthenticatorIcon(authIcon);
    }

    public void Login(String userLoginId, String password, boolean rememberMe) throws AuthenticationException, LoginIDNotVerifiedException, IOException {
        Authentication.getInstance().Login(userLoginId, password, rememberMe, apiVersion);
    }

    /**
     * The activity is not used; this gives the same result as RefreshToken().
     */
    public RefreshTokenResponse RefreshToken(Activity activity) {
        return RefreshToken();
    }

    public boolean Login(Account account, Activity activity) throws OperationCanceledException, AuthenticatorException, IOException {
        if (!HasAuthenticator()) return false;
        return authenticator.Login(account, activity);
    }

    public void Logout(IRazerUser m_user, Token m_token) {
        Authentication.getInstance().Logout(m_user, m_token);
    }

    public AuthData Login(String loginId, String password) throws AuthenticationException, LoginIDNotVerifiedException, InvalidTokenException, BadRequestException, ServerErrorException, UnknownException, Requires2FaException, IOException, RequiresTOSException {
        // Delegates with an empty verification id and null signature and token.
        return Login(loginId, password, "", null, null);
    }

    public void Login(String userLoginId, String password, LoginType loginType, boolean rememberme) throws AuthenticationException, IOException {
        Authentication.getInstance().Login(userLoginId, password, loginType, rememberme, apiVersion);
    }

    public void SetSetting(String key, String name, byte[] value) throws CopException, NotLoggedInException, InvalidTokenException {
        // The retry pattern used across this class: check the session, make the call, and on
        // InvalidTokenException try one auto-login and repeat the call once. If the auto-login
        // fails, the write is silently skipped and no exception reaches the caller.
        if(isValidSessionToken()) {
            try {
                Storage.SetSetting(key, name, value);
            } catch (InvalidTokenException e) {
                // A second InvalidTokenException from the retried call is not caught here and
                // propagates to the caller.
                if(TryAutoLogin()) {
                    Storage.SetSetting(key, name, value);
                }
            }
        }
    }

    public void Login(String userLoginId, String password, Token refreshToken) throws AuthenticationException, NotLoggedInException, LoginIDNotVerifiedException, IOException {

        Authentication.getInstance().Login(userLoginId, password, refreshToken, apiVersion);
    }

    public void Login(String username, String password, String refreshToken, long lastAccessExpiry) throws InvalidRefreshTokenException{
        Authentication.getInstance().Login(username, password, refreshToken, lastAccessExpiry);
    }

    public void SetSetting(String key, String name, int value) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                Storage.SetSetting(key, name, value);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    Storage.SetSetting(key, name, value);
                }
            }
        }
    }

    /**
     The simplest method for sending Feedback to Synapse Engine is to use the Send API.

     @param feedbackCategory - You may pass, "FeedbackCategory.Bug" or "FeedbackCategory.FeatureRequest" depending on the type of feedback sent to Synapse Engine.
     @param title - a short description of the issue being reported.
     @param description - a detailed description of the issue being reported.
     @param includeLogs - a boolean to indicate whether the Synapse.Net logs should be included in the feedback submission.
     @return the id of the newly created feedback item
     @throws IOException Networking Error.
     */
    public long SubmitFeedback(Feedback.Category feedbackCategory, String title, String description, boolean includeLogs) throws IOException {
        // No razer id, email, supplemental data or files are attached.
        return SubmitFeedback(null, null, feedbackCategory, title, description, includeLogs, null, null);
    }

    /**
     // -------------------------------------------------------------------------
     @Brief Add Login ID for accounts. Supports adding of LoginType.EMAIL, LoginType.MSISDN and LoginType.RAZER_ID.
     If VerificationID is provided this will add the account in verified state and will not trigger
     any email verification. If the VerificationID is not provided then a new email is sent out
     as part of this API in order to verify the newly added email. However MSISDN and RazerID is always
     saved in verified state even when VerificationID is not provided.

     @param logInId The login id to add.
     @param ctryCode The country code of the phone number if logInType is LoginType.MSISDN.
     @param loginType The login type of login id.
     @param countryCode in ISO-3166-1_alpha-2 code (retrieved from Localization API)
     @return N/A
     */
    public void AddLoginId(String logInId, String ctryCode, String countryCode, LoginType loginType) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                Authentication.getInstance().AddLoginId(logInId, ctryCode, countryCode, loginType);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    Authentication.getInstance().AddLoginId(logInId, ctryCode, countryCode, loginType);
                }
            }
        }
    }

    public static SynapseSDK GetInstance() {
        return instance;
    }

    public UserData GetUserData() throws CopException, NotLoggedInException, InvalidTokenException, IOException {
        return GetUserData(GetCurrentUser());
    }

    public UserDataV7 GetUserDataV7() throws CopException, NotLoggedInException, InvalidTokenException, IOException {
        return GetUserDataV7(GetCurrentUser());
    }

    public UserDataV7 GetUserDataV7(String razerId, String accessToken) throws CopException, InvalidTokenException, IOException {
        return UserProfileProcessor.getInstance().GetUserDataV7(razerId, accessToken);
    }
    public void ChangePassword(Activity activity) throws NotLoggedInException, OperationCanceledException, AuthenticatorException, IOException {
        if (!HasAuthenticator()) return;
        authenticator.ChangePassword(activity, GetCurrentUser());
    }

    public boolean PutUserDataV7(IRazerUser user, String productId, String razerId, UserDataV7 data) throws NotLoggedInException, CopException,
            InvalidTokenException, IOException {
        // A null user or null data returns false without sending a request.
        if (user == null || data == null) return false;
        return UserProfileProcessor.getInstance().PutUserDataV7(user, productId, razerId, data);
    }

    /**
     * Offline gives false before any login is tried. Without an activity or an authenticator, the
     * silent auto-login is used instead of the authenticator's flow.
     */
    public boolean TryAutoLogin(Activity activity) throws LoginIDNotVerifiedException {
        if (!Utility.isConnected(AppContext)) return false;

        // With an activity and an authenticator present, the authenticator's own auto-login
        // handles the request.
        if (activity == null || !HasAuthenticator())
            return TryAutoLogin();
        else
            return authenticator.TryAutoLogin(activity);
    }

    public UserProfile GetUserProfile(IRazerUser user) throws NotLoggedInException, CopException, InvalidTokenException, IOException {
        // A null user gives null without a request.
        if (user == null) return null;
        return UserProfileProcessor.getInstance().GetUserProfile(user);
    }

    public List<App> PostLicense(String username, String password, String configID, boolean saveToDisk) throws CopException, InvalidTokenException, NotLoggedInException {
        // The password is passed as the third argument of the seven-argument PostLicense, which is
        // its releaseVersion parameter.
        return PostLicense(username, "", password, configID, "", "", saveToDisk);
    }

    public List<App> PostLicense(String username, String configID, boolean saveToDisk) throws CopException, InvalidTokenException, NotLoggedInException {
        // configID is passed in the third position, which is releaseVersion in the seven-argument
        // overload.
        return PostLicense(username, "", configID, "", "", "", saveToDisk);
    }

    /**
     * Stores the context in the static AppContext and picks the authenticator for the given type
     * before reading its version, because GetAuthenticatorVersion needs the authenticator set.
     */
    public SynapseSDK(Context context, int serviceCode, String projectName, AuthenticatorType authenticatorType) {
        AppContext = context;
        m_serviceCode = serviceCode;
        m_projectName = projectName;
        authenticator = AuthenticatorFactory.getInstance(context, serviceCode, authenticatorType);
        GetAuthenticatorVersion();

        String appVersion = "unknown";
        try {
            // The version name is used only for the session log. If the package cannot be found,
            // "unknown" is logged instead.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            Logger.e(TAG, "Failed to retrieve package version", nnfe);
        }

        Logger.i(TAG, "*** Session Start ***");
        Logger.i(TAG, "* Service Code: " + String.valueOf(serviceCode));
        Logger.i(TAG, "* Project:      " + projectName);
        Logger.i(TAG, "* Version:      " + appVersion);
        Logger.i(TAG, "* SDK Version:  " + SDK_VERSION);
    }

    private void GetAuthenticatorVersion() {
        if (!HasAuthenticator()) return;
        authenticator.GetAuthenticatorVersion();
    }

    @Deprecated
    public static SynapseSDK GetInstance(Context context, int serviceCode, String projectName) {

        // Double-checked lazy creation: only the first call creates the instance, so later calls
        // ignore their arguments. The field is not volatile, so this relies on the synchronized
        // block for visibility.
        if (instance == null) {
            synchronized (SynapseSDK.class) {
                if (instance == null)
                    instance = new SynapseSDK(context, serviceCode, projectName, AuthenticatorType.COMMS);
            }
        }
        return instance;
    }

    public static SynapseSDK createInstance(Context context, int serviceCode, String projectName, String serverAddress, String oauthAddress, String userAgent, String oauthClientId, String[] oauthScopes, AuthenticatorType authenticatorType, int apiVersion){
        // Unlike GetInstance(Context, ...), this always replaces the existing instance. The
        // server, user agent, OAuth and API version settings below are static or per-instance
        // state applied after construction.
        instance = new SynapseSDK(context, serviceCode, projectName, authenticatorType);
        instance.SetServerAddress(serverAddress);
        instance.SetUserAgent(userAgent);
        instance.SetOAuthInfo(oauthClientId,oauthScopes);
        instance.SetoAuthAddress(oauthAddress);
        instance.setApiVersion(apiVersion);
        return instance;
    }

    //region User Functions

    private boolean isValidRefreshToken() {
        return Authentication.getInstance().isValidRefreshToken(Authentication.getInstance().getToken());
    }

    /**
     * A session counts as valid when a current user with a valid refresh token exists; otherwise
     * one silent auto-login is tried and its result decides whether the caller's request is sent
     * at all.
     */
    private boolean isValidSessionToken() throws NotLoggedInException, LoginIDNotVerifiedException {
        if(!IsLoggedin()){
            return TryAutoLogin();
        }else {
            return true;
        }
    }

    public void AddAccount(Activity activity) throws OperationCanceledException, AuthenticatorException, IOException {
        if (!HasAuthenticator()) return;
        authenticator.AddAccount(activity);
    }

    /**
     * Add Login ID for already logged in accounts. Supports adding of LoginType.EMAIL, LoginType.MSISDN and LoginType
     * .RAZER_ID. If VerificationID is provided this will add the account in verified state and will not
     * trigger any email verification. If the VerificationID is not provided then a new email is sent out
     * as part of this API in order to verify the newly added email. However MSISDN and RazerID is always
     * saved in verified state even when VerificationID is not provided.
     * @param loginId
     * @param loginType
     * @throws NotLoggedInException Thrown when the Authentication.Login() functions have not been called.
     * @return N/A
     */
    public void AddLoginId(String loginId, LoginType loginType) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                Authentication.getInstance().AddLoginId(loginId, loginType);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    Authentication.getInstance().AddLoginId(loginId, loginType);
                }
            }
        }
    }

    public void ChangePassword(String currentPassword, String newPassword, String confirmPassword) throws NotLoggedInException, CopException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                Authentication.getInstance().ChangePassword(GetCurrentUser(), currentPassword, newPassword, confirmPassword);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    Authentication.getInstance().ChangePassword(GetCurrentUser(), currentPassword, newPassword, confirmPassword);
                }
            }
        }
    }

    /**
     * Clears the stored, SSO and OAuth credentials before checking for an authenticator, so these
     * three are cleared even when no authenticator is present.
     */
    public void ClearSavedCredentials() {
        Authentication.getInstance().ClearSavedCredentials();
        Authentication.getInstance().clearSSOCredentials();
        Authentication.getInstance().clearOAuthCredentials();
        if (!HasAuthenticator()) return;
        authenticator.ClearSavedCredentials();
    }

    public boolean ConfirmCredentials(Activity activity, String encryptedPassword) {
        if (!HasAuthenticator()) return false;
        return authenticator.ConfirmCredentials(activity, encryptedPassword);
    }

    public Token ConvertOAuthCredentials(IRazerUser user, Token oAuthToken, String service, String accountId, String credential) throws InvalidRefreshTokenException, BadRequestException, InvalidTokenException, UnknownException, ServerErrorException, InvalidAccessTokenException, LoginIDNotVerifiedException, AuthenticationException, IOException {
        return  Authentication.getInstance().ConvertOAuthCredentials(user, oAuthToken, service, accountId, credential);
    }

    public void DeleteSetting(String key, String name) throws NotLoggedInException, CopException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                Storage.DeleteSetting(key, name);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    Storage.DeleteSetting(key, name);
                }
            }
        }
    }

    public void DeleteUserProfile(String razerId) throws NotLoggedInException, CopException, InvalidTokenException, IOException {
        if(isValidSessionToken()) {
            try {
                UserProfileProcessor.getInstance().DeleteUserProfile(GetCurrentUser(), razerId);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    UserProfileProcessor.getInstance().DeleteUserProfile(GetCurrentUser(), razerId);
                }
            }
        }
    }

    public Account[] GetAccounts() {
        // Returns null, not an empty array, when there is no authenticator.
        if (!HasAuthenticator()) return null;
        return authenticator.GetAccounts();
    }

    public RazerUser GetCurrentUser() {
        return (RazerUser) Authentication.getInstance().GetCurrentUser();
    }

    /**
     * Returns null both when no session can be established and when the auto-login after a token
     * rejection fails, so callers cannot tell these cases apart from an empty result.
     */
    public List<App> GetLicense(String configID) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                return LicenseProcessor.getInstance().GetLicense(GetCurrentUser(), configID);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return LicenseProcessor.getInstance().GetLicense(GetCurrentUser(), configID);
                }else{
                    return null;
                }
            }
        }else {
            return null;
        }
    }

    /**
     Get the current RestApiRequestInfo OAuth2 client ID.
     @return Returns the current SynapseNet OAuth2 client ID.
     */
    public String GetOAuthClientId() {
        return m_clientId;
    }

    public String GetPasswordResetUrl() {
        // The locale and service code are appended as query parameters. With service code 12, the
        // URL ends in "/requestreset?l=<locale>&s=12".
        return CopRequest.URL.concat("/requestreset") + "?l=" + Utilities.GetLocaleString() + "&s=" + m_serviceCode;
    }

    public String GetProjectName() {
        return m_projectName;
    }

    /**
     Get the current RestApiRequestInfo OAuth2 scope.
     @return Returns the current SynapseNet OAuth2 scopes delimited by a space.
     */
    public String GetScope() {
        // With scopes {"a", "b"}, the result is "a b". Null scopes give "", and a single scope is
        // returned as it is.
        if (m_scopes == null) return "";
        if (m_scopes.length == 1) return m_scopes[0];
        return TextUtils.join(" ", m_scopes);
    }

    public String GetServerAddress() {
        return CopRequest.URL;
    }

    public int GetServiceCode() {
        return m_serviceCode;
    }

    public SettingData GetSetting(String key, String name) throws NotLoggedInException, InvalidTokenException, LoginIDNotVerifiedException {
        if(isValidSessionToken()) {
            try {
                return Storage.GetSettingNew(key, name);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return Storage.GetSettingNew(key, name);
                }else{
                    return null;
                }
            }
        }else{
            return null;
        }
    }

    public byte[] GetSettingAsBytes(String key, String name) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                return Storage.GetSettingAsBytes(key, name);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return Storage.GetSettingAsBytes(key, name);
                }else{
                    return null;
                }
            }
        }else {
            return null;
        }
    }

    /**
     * Returns 0 when no session can be established, so a stored value of 0 looks the same as a
     * missing session.
     */
    public int GetSettingAsInt(String key, String name) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                return Storage.GetSettingAsInt(key, name);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return Storage.GetSettingAsInt(key, name);
                } else {
                    return 0;
                }
            }
        }else {
            return 0;
        }
    }

    public String GetSettingAsString(String key, String name) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                return Storage.GetSettingAsString(key, name);
            } catch (InvalidTokenException e) {
                if (TryAutoLogin()) {
                    return Storage.GetSettingAsString(key, name);
                } else {
                    return null;
                }
            }
        }else {
            return null;
        }
    }

    public List<Setting> GetSettingList(String key, String name) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                return Storage.GetSettingList(key, name);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return Storage.GetSettingList(key, name);
                }else{
                    return null;
                }
            }
        }else {
            return null;
        }
    }

    /**
     * Get the User Agent used by SynapseSDK.
     * @return Returns the User Agent used by SynapseSDK.
     */
    public String GetUserAgent() {
        return CopRequest.USER_AGENT;
    }

    public UserData GetUserData(IRazerUser user) throws CopException, InvalidTokenException, NotLoggedInException, IOException {
        if(isValidSessionToken()) {
            try {
                return UserProfileProcessor.getInstance().GetUserData(user);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return UserProfileProcessor.getInstance().GetUserData(user);
                }else{
                    return null;
                }
            }
        }else {
            return null;
        }
    }

    public UserDataV7 GetUserDataV7(IRazerUser user) throws CopException, InvalidTokenException, NotLoggedInException, IOException {
        if(isValidSessionToken()) {
            try {
                return UserProfileProcessor.getInstance().GetUserDataV7(user);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return UserProfileProcessor.getInstance().GetUserDataV7(user);
                }else{
                    return null;
                }
            }
        }else {
            return null;
        }
    }

    /**
     * Creates a UserDataV7 object from a string.
     * @param userDataV7JSON (required) A valid UserDataV7 JSONString.
     */
    public UserDataV7 GetUserDataV7FromString(String userDataV7JSON) {
        return UserProfileProcessor.getInstance().GetUserDataV7FromString(userDataV7JSON);
    }

    public UserProfile GetUserProfile() throws NotLoggedInException, CopException, InvalidTokenException, IOException {
        // Besides the session check, this also returns null when no current user is set, before
        // any request is made.
        if (!isValidSessionToken() ||
                GetCurrentUser() == null) return null;
        try {
            return UserProfileProcessor.getInstance().GetUserProfile(GetCurrentUser());
        } catch (InvalidTokenException e) {
            if(TryAutoLogin()) {
                return UserProfileProcessor.getInstance().GetUserProfile(GetCurrentUser());
            }else {
                return null;
            }
        }
    }

    /**
     Get the current RestApiRequestInfo OAuth Address.
     @return Returns the current SynapseNet OAuth Address.
     */
    public String GetoAuthAddress() {
        return OAuthRequest.URL;
    }


    /**
     * False when no authenticator was created. Every authenticator-backed method in this class
     * checks this first and returns quietly (false, null or FAILED) when it is missing.
     */
    public boolean HasAuthenticator() {
        if (authenticator == null) return false;
        return authenticator.HasAuthenticator();
    }

    /**
     * Requires both a current user and a refresh token that is still valid; a user alone is not
     * enough.
     */
    public boolean IsLoggedin() {
        if (GetCurrentUser() == null) return false;
        return isValidRefreshToken();
    }

    /**
     * True only when ValidateAndGetRefreshToken could decrypt the string and the token is still
     * valid.
     */
    public boolean IsValidRefreshToken(String refresh, long lastAccessExpiry) {
        Token refreshToken = ValidateAndGetRefreshToken(refresh, lastAccessExpiry);
        return refreshToken != null;
    }

    public AuthData Login(String loginId, String password, String verificationId, String signature, String token) throws AuthenticationException, LoginIDNotVerifiedException, InvalidTokenException, BadRequestException, ServerErrorException, UnknownException, Requires2FaException, IOException, RequiresTOSException {
        return Authentication.getInstance().Login(loginId, password, apiVersion, verificationId, signature, token);
    }

    public AuthData Login2FAAuthenticator(boolean rememberme,String currentTimeStamp,String duration,String deviceName,String otp) throws UnknownException, BadRequestException, InvalidTokenException, ServerErrorException, LoginIDNotVerifiedException, AuthenticationException, Requires2FaException, IOException {
        return Authentication.getInstance().Login2FAAuthenticatore(rememberme,currentTimeStamp,duration,deviceName,otp);
    }

    public AuthData Login2FASMS(boolean rememberme,String currentTimeStamp,String duration,String deviceName,String otp) throws UnknownException, BadRequestException, InvalidTokenException, ServerErrorException, LoginIDNotVerifiedException, AuthenticationException, Requires2FaException, IOException {
        return Authentication.getInstance().Login2FASMS(rememberme,currentTimeStamp,duration,deviceName,otp);
    }

    public AuthData LoginSSO(IRazerUser razerUser, Token tokenUser, long lastAccessTokenExpiry) throws AuthenticationException, LoginIDNotVerifiedException, InvalidAccessTokenException, BadRequestException, ServerErrorException, InvalidTokenException, UnknownException, IOException, InvalidRefreshTokenException {
        // Uses the API version of the static instance, not this object's field.
        return Authentication.getInstance().TryAutoLogin(razerUser, tokenUser, lastAccessTokenExpiry, SynapseSDK.GetInstance().getApiVersion());
    }

    public AuthData LoginSSONoRevoke(IRazerUser razerUser, Token tokenUser, long lastAccessTokenExpiry) throws AuthenticationException, LoginIDNotVerifiedException, InvalidAccessTokenException, BadRequestException, ServerErrorException, InvalidTokenException, UnknownException, IOException, InvalidRefreshTokenException {
        return Authentication.getInstance().TryAutoLoginNoRevoke(razerUser, tokenUser, lastAccessTokenExpiry, SynapseSDK.GetInstance().getApiVersion());
    }

    /**
     Log user out of the current session and clear all saved credentials.
     */
    public void Logout() {
        // Any failure during the server-side logout is swallowed so that the local credentials
        // below are always cleared.
        try {
            if (isValidSessionToken()) Authentication.getInstance().Logout();
        } catch (Exception e) {
            //Do nothing
        }

        // Runs even if the logout request failed or no session existed.
        ClearSavedCredentials();
    }

    public boolean MergeAccount(IRazerUser user) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                return Authentication.getInstance().MergeAccount(user);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return Authentication.getInstance().MergeAccount(user);
                }else {
                    return false;
                }
            }
        }else {
            return false;
        }
    }

    public List<App> PostLicense(String configID, String franchise, String releaseVersion, String productId, String hmac, String razerId, boolean saveToDisk) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                return LicenseProcessor.getInstance().PostLicense(GetCurrentUser(), configID, franchise, releaseVersion, productId, hmac, razerId, saveToDisk);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return LicenseProcessor.getInstance().PostLicense(GetCurrentUser(), configID, franchise, releaseVersion, productId, hmac, razerId, saveToDisk);
                }else{
                    return null;
                }
            }
        }else{
            return null;
        }
    }

    public List<App> PutLicense(String configID, String serialKey) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                return LicenseProcessor.getInstance().PutLicense(GetCurrentUser(), configID, serialKey);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return LicenseProcessor.getInstance().PutLicense(GetCurrentUser(), configID, serialKey);
                }else{
                    return null;
                }
            }
        }else{
            return null;
        }
    }

    public void PutUserData(UserData data) throws NotLoggedInException, CopException, InvalidTokenException, IOException {
        if(isValidSessionToken()) {
            try {
                UserProfileProcessor.getInstance().PutUserData(GetCurrentUser(), data);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    UserProfileProcessor.getInstance().PutUserData(GetCurrentUser(), data);
                }
            }
        }
    }

    public void PutUserDataV7(String razerId, String productID, UserDataV7 data) throws NotLoggedInException, CopException, InvalidTokenException, IOException {
        if(isValidSessionToken()) {
            try {
                UserProfileProcessor.getInstance().PutUserDataV7(GetCurrentUser(), razerId, productID, data);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    UserProfileProcessor.getInstance().PutUserDataV7(GetCurrentUser(), razerId, productID, data);
                }
            }
        }
    }

    public void PutUserProfile(UserProfile profile) throws NotLoggedInException, CopException, InvalidTokenException, IOException {
        if(isValidSessionToken()) {
            try {
                UserProfileProcessor.getInstance().PutUserProfile(GetCurrentUser(), profile);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    UserProfileProcessor.getInstance().PutUserProfile(GetCurrentUser(), profile);
                }
            }
        }
    }

    /**
     * This endpoint can be used to check if a RazerID actually exist in the system.
     * @param razerId (optional) The razerId to be checked
     */
    public boolean RazerIdAvailable(String razerId) {
        return CheckRazerIdRequest.getInstance().CheckRazerId(razerId);
    }

    public RefreshTokenResponse RefreshToken() {

        // Without an authenticator, FAILED is returned and no refresh is attempted.
        if (!HasAuthenticator()) return RefreshTokenResponse.FAILED;
        return authenticator.RefreshToken();
    }

    public String Register(String loginId, String password, boolean isOptOut, String deviceId, String countryCode, String countryCode1, String firstName, String lastName, String dateOfBirth) throws AuthenticationException, IOException {
        return Authentication.getInstance().Register(loginId, password, isOptOut, deviceId, countryCode, countryCode1, firstName, lastName, dateOfBirth);
    }

    public void RemoveLoginId(String loginId, LoginType loginType) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                Authentication.getInstance().RemoveLoginId(loginId, loginType);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    Authentication.getInstance().RemoveLoginId(loginId, loginType);
                }
            }
        }
    }

    public void RequestVerification(String loginId, LoginType loginType, String countryCode) throws CopException, InvalidTokenException, IOException {
        Authentication.getInstance().RequestVerification(GetCurrentUser(), loginId, loginType, countryCode);
    }


    public AuthData RetrieveLegacyAccountData() throws IOException, AuthenticationException, InvalidRefreshTokenException, BadRequestException, InvalidTokenException, UnknownException, InvalidAccessTokenException, ServerErrorException, LoginIDNotVerifiedException {
        return Authentication.getInstance().RetrieveLegacyAccount();
    }

    public Map<String, String> SearchGet(SocialProvider provider, List<String> vendorIds) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                return SocialSearch.Get(provider, vendorIds);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    return SocialSearch.Get(provider, vendorIds);
                }else{
                    return null;
                }
            }
        }else{
            return null;
        }
    }

    public void SearchPut(SocialProvider provider, String vendorId) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                SocialSearch.Put(provider, vendorId);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    SocialSearch.Put(provider, vendorId);
                }
            }
        }
    }

    public void SendVerification(String loginId, LoginType loginType, String countryCode) throws CopException {
        Authentication.getInstance().SendVerification(loginId, loginType, countryCode);
    }

    public void SetAuthenticatorIcon(int authIconResId) {
        if (!HasAuthenticator()) return;
        authenticator.SetAuthenticatorIcon(authIconResId);
    }

    /**
     * The second parameter is handed on as the encrypted refresh token string and lastAccessExpiry
     * as its expiry. A null user or a refresh token that is not valid calls StateGuard.fail and
     * returns without sending anything.
     */
    public void SetNickname(IRazerUser user, String lastAccessTokenExpiry, long lastAccessExpiry, String nickname) throws CopException, InvalidTokenException, NotLoggedInException, IOException {
        if (user == null || !IsValidRefreshToken(lastAccessTokenExpiry, lastAccessExpiry)) {
            StateGuard.fail();
            return;
        }

        UserDataV7 userdata = new UserDataV7();
        // productId and razerId are passed as null, so the update goes to the given user's own
        // data.
        String productId = null;
        String razerId = null;
        userdata.SetNickname(nickname);
        UserProfileProcessor.getInstance().PutUserDataV7(user, productId, razerId, userdata);
    }

    public void SetOAuthInfo(String clientId, String[] scopes) {
        m_clientId  = clientId;
        m_scopes = scopes;
    }

    public void SetServerAddress(String serverAddress) {
        // CopRequest.URL is static, so this changes the address used by every instance and every
        // request.
        CopRequest.URL = serverAddress;
    }

    public void SetSetting(String key, String name, String value) throws CopException, NotLoggedInException, InvalidTokenException {
        if(isValidSessionToken()) {
            try {
                Storage.SetSetting(key, name, value);
            } catch (InvalidTokenException e) {
                if(TryAutoLogin()) {
                    Storage.SetSetting(key, name, value);
                }
            }
        }
    }

    /**
     Set the User Agent of the client
     @param userAgent - the user agent to use in the request
     */
    public void SetUserAgent(String userAgent) {
        // The user agent is static and shared by all requests.
        CopRequest.USER_AGENT = userAgent;
    }

    /**
     Set the OAuthRequest Address of the server you want to communicate with. Should only be set once at startup.
     @param oAuthAddress - the address in URL format of the server
     */
    public void SetoAuthAddress(String oAuthAddress) {
        // OAuthRequest.URL is static and shared by all instances.
        OAuthRequest.URL = oAuthAddress;
    }

    /**
     A more detailed form of the Feedback API call that also accepts supplemental data and files.

     @param feedbackCategory - You may pass, "FeedbackCategory.Bug" or "FeedbackCategory.FeatureRequest" depending on the type of feedback sent to Synapse Engine.
     @param title - a short description of the issue being reported.
     @param description - a detailed description of the issue being reported.
     @param supplementalData - this property accepts a JSON array of game-specific supplemental data to be associated with the feedback entry.
     @param includeLogs - a boolean to indicate whether the Synapse.Net logs should be included in the feedback submission.
     @param supplementalFiles - files attached to the feedback entry.
     @return the id of the newly created feedback item
     @throws IOException Networking Error.
     */
    public long SubmitFeedback(String razerId, String email, Feedback.Category feedbackCategory, String title, String description, boolean includeLogs, String supplementalData, List<java.io.File> supplementalFiles) throws IOException {
        Feedback feedback = new Feedback();
        feedback.FeedbackCategory = feedbackCategory;
        feedback.Title = title;
        feedback.Description = description;
        // SupplementalData is left at Feedback's own default when null is given.
        if (supplementalData != null) {
            feedback.SupplementalData = supplementalData;
        }
        feedback.IncludeLogs = includeLogs;
        feedback.SupplementalFiles = supplementalFiles;
        return feedback.Submit();
    }

    /**
     * NotLoggedInException is logged and reported as false, but LoginIDNotVerifiedException still
     * propagates to the caller.
     */
    public boolean TryAutoLogin() throws LoginIDNotVerifiedException {
        try {
            // Reads the API version through the static instance rather than this object, so this
            // depends on the singleton having been set.
            return Authentication.getInstance().TryAutoLogin(SynapseSDK.GetInstance().getApiVersion());
        }catch (NotLoggedInException e)
        {
            Log.e("exceptionCaught","exception:"+e.getMessage());
        }
        return false;
    }

    /**
     * Decrypts the stored refresh token string and returns the token only if it is still valid for
     * lastAccessExpiry. A null input, a decryption or JSON failure, or an expired token all give
     * null.
     */
    public Token ValidateAndGetRefreshToken(String refreshToken, long lastAccessExpiry) {
        try {
            if (refreshToken != null) {
                Token token = new Token(Encryptor.Decrypt(refreshToken));

                if (Authentication.getInstance().isValidRefreshToken(token, lastAccessExpiry))
                    return token;
            }
        }catch (GeneralSecurityException gse)
        {
            ExceptionLogger.log(gse, new StringBuilder("exception:"), "exceptionCaught");


        }catch (UnsupportedEncodingException uoe)
        {
            ExceptionLogger.log(uoe, new StringBuilder("exception:"), "exceptionCaught");

        }
        catch (JSONException je)
        {
            ExceptionLogger.log(je, new StringBuilder("exception:"), "exceptionCaught");

        }
        return null;
    }

    public RazerUser VerifyRazerLogin(String loginId, String password) throws AuthenticationException, IOException {
        return (RazerUser) Authentication.getInstance().VerifyRazerLogin(loginId, password);
    }

    public RazerUser VerifyRazerLoginV5(String loginId, String password) throws AuthenticationException, IOException {
        return (RazerUser) Authentication.getInstance().VerifyRazerLoginV5(loginId, password);
    }
    //endregion

    public Token decryptOauthString(String encryptedTokenString) {
        Token token = null;
        try {
            token = new Token(Encryptor.Decrypt(encryptedTokenString));
        }catch (JSONException je)
        {
            LogFormatter.logError(je, new StringBuilder("exception:"), "exceptionCaught");
        }catch (GeneralSecurityException gse)
        {
            Log.e("exceptionCaught","exception:"+gse.getMessage());
        }catch (UnsupportedEncodingException uoe)
        {
            Log.e("exceptionCaught","exception:"+uoe.getMessage());
        }

        return token;
    }

    public boolean deleteAccount(String password) throws InvalidTokenException, IOException, CopException {
        return UserProfileProcessor.getInstance().deleteAccount(GetCurrentUser(), password);
    }

    /**
     * Enables logging
     * @param enableLOG
     */
    public void enableLog(boolean enableLOG){
        Logger.enableLOG = enableLOG;
    }
    public List<String> generateBackupCodes(String loginId,String password,String installId)throws IOException,AuthenticationException,WSException{
        return Authentication.getInstance().generateBackupCodes(loginId,password,installId);
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public LoginResponse getCopToken(String code, Token oAuthToken, String clientID) throws LoginIDNotVerifiedException, IOException, InvalidAccessTokenException {
        // Uses the API version of the static instance.
        return  Authentication.getInstance().getCopToken(code, oAuthToken, GetInstance().getApiVersion(), clientID);
    }

    public String getOAuthCredentials() {
        return Authentication.getInstance().getRawOAuthCredentials();
    }

    public Token getOauthTokensByJwt(String userId)throws IOException,WSException,UnauthorizedException,UsageException {
        return  Authentication.getInstance().getOauthTokensByJwt(userId);
    }

    public String getOtpTokenAuthenticator(String loginId,String installId,String otp)throws TfaNotSetupException,WSException,IOException,InvalidOtpCode{
        return Authentication.getInstance().getOtpTokenAuthenticator(loginId,installId,otp);
    }

    public String getOtpTokenEmailOrSMS(String type,String sessionTimeStamp,String loginid,String otpValue)throws WSException,InvalidOtpCode,TfaNotSetupException,IOException{
        return Authentication.getInstance().getOtpTokenEmailOrSMS(type,sessionTimeStamp,loginid,otpValue);
    }

    /**
     * Returns "" when no token is held, never null.
     */
    public String getRefreshToken() {
        if(Authentication.getInstance().getToken() != null){
            return Authentication.getInstance().getToken().refreshToken;
        }else{
            return "";
        }
    }

    public String getRemoteConfiguration() throws WSException, UsageException, UnauthorizedException, IOException {
        // Builds the config URL from the OAuth client id. A null m_clientId produces the text
        // "null.json".
        String url = UtilsRequest.URL + "/" + m_clientId + ".json";

        // The 200 argument is passed to rawGet as the status value it checks for.
        String raw = ApiRequestHelper.rawGet(url, 200, null, null);
        return raw;
    }


    /**
     Get the current SSO credentials.
     @return Returns the current SSO credentials.
     */
    public String getSSOCredentials() {

        return Authentication.getInstance().getRawSSOCredentials();
    }

    /**
     * Returns the TFA available methods for user
     * @param userId
     * @param installId
     * @return
     * List<Jsonobject>
     * @throws IOException
     */

    public List<JSONObject> getTFAAvailableMethods(String userId, String installId) throws IOException, TfaNotSetupException{
        return Authentication.getInstance().getTFAAvailableMethods(userId, installId);
    }

    public String getThirdPartyClientInfo(String clientID,String[] scopes,String installId,String option,String userid)throws IOException
    {
        return Authentication.getInstance().getThirdPartyClientInfo(clientID,scopes,installId,option,userid);
    }

    public String getThirdPartyTokens(String clientId,String identifier,String[] scopes,String sessioncode)throws IOException
    {
        return Authentication.getInstance().getThirdPartyTokens(clientId,identifier,scopes,sessioncode);
    }

    public String getUserSessionCookie(String devicename,String type,String copToken)throws UsageException,  UnauthorizedException,IOException , Requires2FaException, InvalidAccessTokenException, WSException
    {
        return Authentication.getInstance().getUserBrowserCookie(devicename,type,copToken);
    }

    public boolean isConnected(Context context) {
        // Also replaces the static AppContext with the given context.
        AppContext = context;
        return Utility.isConnected(context);
    }

    public UserDataV7 jwtGetUserDataV7(String productId, String razerId)
            throws InvalidTokenException, IOException, CopException {

        return UserProfileProcessor.getInstance().jwtGetUserDataV7(productId, razerId);

    }

    public void jwtUpdateUserDataV7(String productId, String razerId, UserDataV7 data)
            throws InvalidTokenException, IOException, CopException {

        UserProfileProcessor.getInstance().jwtUpdateUserDataV7(productId, razerId, data);
    }

    /**
     * Link a given account to a given provider.
     * @param ssiProvider (REQUIRED) The provider to link the account
     * @param callbackUrl used by the SSI provider identity source to process the RazerID SSI Login
     * @param clientId used by the SSI provider identity source to identify the RazerID SSI Login client
     * @param code Synapse Social Identity access code.
     * @param platform used by the SSI provider identity source to notify to notify the session requires special handling
     *                 such as redirects to application or use based on platform.
     * @return SSILoginResponse
     * @throws IOException
     * @throws CopException
     * @throws UnauthorizedException
     * @throws WSException
     */

    public SSILoginResponse linkAccount(String ssiProvider,String callbackUrl,String clientId,String code,String platform)throws IOException,CopException,UnauthorizedException,WSException{
        return Authentication.getInstance().linkAccount(ssiProvider,callbackUrl,clientId,code,platform);
    }

    /**
     * Login using a RazerID SSI Provider
     * @param ssiProvider (required) The provider to login via (Facebook, Google, Apple, QQ, Wechat, twitch, Nintendo).
     * @param callbackUrl (required) used by the SSI provider identity source to process the RazerID SSI Login.
     * @param clientId (required) used by the SSI provider identity source to identify the RazerID SSI Login client.
     * @param code (required) Synapse Social Identity access code.
     * @param extraParams (Optional) is a special catch all parameter to provide additional parameters to SSI Providers.
     *                    (e.g. Sign-in with Apple. id_token is passed within extra parameters so as not to polute the current
     *                    login api specification).
     * @return SSILoginResponse
     * @throws Requires2FaException Thrown when 2FA is required when using the 2FA endpoint
     * @throws InvalidAccessTokenException Invalid token exception
     * @throws IOException Networking Error.
     * @throws RequiresTOSException Thrown when TOS is required when using the 2FA endpoint
     * @throws SSIConflictException Thrown when social id is already linked to another account
     * @throws UnableToExtactEmail Thrown when email not present for login
     */
    public SSILoginResponse loginWithThirdParty(String ssiProvider, String callbackUrl, String clientId,String code, HashMap<String, String> extraParams)throws Requires2FaException,InvalidAccessTokenException, IOException,RequiresTOSException,SSIConflictException,UnableToExtactEmail
    {
        return Authentication.getInstance().loginWithThirdParty(ssiProvider,callbackUrl,clientId,code,extraParams);
    }

    /**
     * Completes authentication with a 3rd party IdP (e.g. Facebook, Google) for a continuation token. Applicable
     * for situations when when 2FA or TOS resposes are received in response to SSI auth, and the following
     * methods appropriately handle these responses.
     *
     * The UserDetails, Login, Authentication, IRazerUser and LoginData will be stored on the enviroment and also
     * will be set so that the user is logged in shared enviroment(Login to any application on the environment
     * without entering user credentials again after registration on the same environment).
     *
     * @param code (required) The continuation code that was provided earlier
     * @param twoFACode (optional) the 2-Factor Authentication code if presented
     * @param acceptedTOS (optional) A flag indicating the TOS has been accepted
     * @return SSILoginResponse
     * @throws Requires2FaException Thrown when 2FA is required when using the 2FA endpoint
     * @throws InvalidAccessTokenException Invalid token exception
     * @throws IOException Networking Error.
     * @throws RequiresTOSException Thrown when TOS is required when using the 2FA endpoint.
     * @throws SSIConflictException Thrown when social id is already linked to another account.
     * @throws UnableToExtactEmail Thrown when email not present for login.
     */
    public SSILoginResponse loginWithThirdPartyResume(String code,String twoFACode,String acceptedTOS)throws Requires2FaException,InvalidAccessTokenException, IOException,RequiresTOSException,SSIConflictException,UnableToExtactEmail
    {
        return Authentication.getInstance().loginWithThirdPartyResume(code,twoFACode,acceptedTOS);
    }


    public String postEmailChange(IRazerUser user, String email)
            throws WSException, UsageException, UnauthorizedException, IOException {

        return UserProfileProcessor.getInstance().postEmailChange(user, email);

    }

    public String postRemoveEmail(IRazerUser user, String email)
            throws WSException, UsageException, UnauthorizedException, IOException {

        return UserProfileProcessor.getInstance().postRemoveEmail(user, email);
    }

    public boolean removeTrustedDevice(String loginId,String installId,String path)throws IOException{

        return Authentication.getInstance().removeTrustedDevice(loginId,installId,path);
    }

    public String requestForOTPCode(String userLoginId,String type)throws IOException, TfaNotSetupException,WSException,SmsOtpLimitExeededException{
        return Authentication.getInstance().requestForOTPCode(userLoginId,type);
    }

    public String resend2FA(String type,String sessionTimeStamp) throws IOException, UsageException{
        return Authentication.getInstance().resend2FA(type,sessionTimeStamp);
    }

    public void resetPassword(String loginId) throws CopException {
        Authentication.getInstance().resetPassword(loginId);
        return;
    }

    public boolean sendRecoveryEmail(String userEmail) throws Exception{
        return Authentication.getInstance().sendRecoveryEmail(userEmail);
    }

    public void setAccount(Account account, String email, String password){
        // Replaces the current user directly, with no server check of the credentials.
        Authentication.getInstance().SetCurrentUser(new RazerUser(password, email, account));
    }

    public void setUtilsURL(String UtilsURL) {
        // UtilsRequest.URL is static; getRemoteConfiguration builds its URL from it.
        UtilsRequest.URL = UtilsURL;
    }

    public String submitCustomerSupportFeedback(CustomerSupport.Category FeedbackCategory,
                                String razerId,
                                String email,
                                String Title,
                                String Description,
                                boolean IncludeLogs,
                                String SupplementalData,
                                List<java.io.File> SupplementalFiles,
                                String deviceId) throws IOException, NotAFeedbackException {
    CustomerSupport customerSupport = new CustomerSupport();
    customerSupport.FeedbackCategory = FeedbackCategory;
    customerSupport.Title = Title;
    customerSupport.email = email;
    customerSupport.razerId = razerId;

        // deviceId is set only when it is neither null nor empty.
        if(!TextUtils.isEmpty(deviceId))
                customerSupport.deviceId = deviceId;
    customerSupport.Description = Description;
        // SupplementalData keeps CustomerSupport's default when null is given.
        if (SupplementalData != null) {
                customerSupport.SupplementalData = SupplementalData;
    }
    customerSupport.IncludeLogs = IncludeLogs;
    customerSupport.SupplementalFiles = SupplementalFiles;
        return customerSupport.Submit();
}

}
