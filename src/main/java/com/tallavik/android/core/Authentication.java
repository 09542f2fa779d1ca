/*
 * Handles account sign-in for the SDK: registration, email and third-party logins, two-factor
 * completion, token refresh, auto-login, logout and account maintenance, with the network
 * operations wrapping a request object whose Execute result selects either the success path or a
 * typed exception. Persistent state lives in preference entries: an encrypted session payload with
 * its last-login time, an encrypted OAuth token JSON with its last OAuth login time, a cached user
 * id, and optional encrypted username and password for replay. Stored-state logins save the
 * session first, then exchange it for a refresh token. Auto-login escalates from the stored access
 * token, to a refreshed access token, to a new refresh token. A session counts as valid for one
 * day after its stored time and a refresh token for 45 days, and a stale refresh token found by
 * getToken wipes all stored credentials.
 */
package com.tallavik.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.core.cop.AccountMergeRequest;
import com.tallavik.android.core.cop.ChangePasswordRequest;
import com.tallavik.android.core.cop.CopResponse;
import com.tallavik.android.core.cop.GetBrowerCookieRequest;
import com.tallavik.android.core.cop.IdapThirdParty;
import com.tallavik.android.core.cop.LoginRequest;
import com.tallavik.android.core.cop.LoginResponse;
import com.tallavik.android.core.cop.LogoutRequest;
import com.tallavik.android.core.cop.PasswordResetRequest;
import com.tallavik.android.core.cop.RegisterRequest;
import com.tallavik.android.core.cop.RequestVerificationRequest;
import com.tallavik.android.core.cop.RevokeTokenRequest;
import com.tallavik.android.core.cop.SSILinkRequest;
import com.tallavik.android.core.cop.SSILoginRequest;
import com.tallavik.android.core.cop.SSILoginResponse;
import com.tallavik.android.core.cop.SendVerificationRequest;
import com.tallavik.android.core.cop.SessionTokenRequest;
import com.tallavik.android.core.cop.TFAAuthenticate;
import com.tallavik.android.core.cop.TFAAvailableMethodsRequest;
import com.tallavik.android.core.cop.ThirdPartyLoginRequest;
import com.tallavik.android.core.cop.Token;
import com.tallavik.android.core.cop.TokenRefreshRequest;
import com.tallavik.android.core.cop.TokenRequest;
import com.tallavik.android.core.cop.TokenResponse;
import com.tallavik.android.core.cop.UpdateLoginRequest;
import com.tallavik.android.core.models.AuthData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SessionErrorHandler;
import unnamed.ExceptionLogger;

/**
 * Process-wide singleton with no per-user fields; all login state is read from and written to
 * preferences, so each call sees whatever the previous call stored.
 */
class Authentication
{
    /**
     * Keys for the optional replay credentials; ClearSavedCredentials removes these three, and
     * TryAutoLogin replays them when both username and password are present.
     */
    private static final String KEY_USERNAME = "Username";
    private static final String KEY_PASSWORD = "Password";
    private static final String KEY_LOGINTYPE = "LoginType";
    /**
     * Holds the encrypted session payload parsed by getSSOCredentials; paired with KEY_LAST_LOGIN,
     * the write time used by the one-day session check.
     */
    private static final String KEY_SSO_CREDENTIALS = "KEY_SSO_CREDENTIALS";
    /**
     * Holds the encrypted OAuth token JSON read by getToken; paired with KEY_LAST_OAUTH_LOGIN,
     * whose value starts the 45-day refresh-token window.
     */
    private static final String KEY_OAUTH_CREDENTIALS = "OAUTH_CREDENTIALS";
    private static final String KEY_LAST_OAUTH_LOGIN = "KEY_LAST_OAUTH_LOGIN";
    private static final String KEY_LAST_LOGIN = "KEY_LAST_LOGIN";

    private static final String TAG = "Authentication";


    /**
     * Created lazily by getInstance on first use and not replaced afterwards.
     */
    private static Authentication instance;

    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000); the session window is one of these and the
     * refresh-token window is 45 of them.
     */
    private long dayInMills = 86400000;
    /**
     * One-second allowance added to stored login times before each age comparison, so a stored
     * login counts as one second younger than its raw age.
     */
    private long offset = 1000;

    private Authentication() {
    }

    public static final Authentication getInstance()
    {
        if(instance == null)
            instance = new Authentication();
        return instance;
    }
    public void Register(String firstname, String lastname, String email, String password, String location) throws AuthenticationException, IOException
    {
        // Legacy registration; a failed Execute surfaces the server response inside
        // AuthenticationException, and success returns nothing.
        RegisterRequest regRequest = new RegisterRequest(firstname, lastname, email, password, location);
        if(!regRequest.Execute())
            throw new AuthenticationException(regRequest.GetResponse());
    }

    public String Register(SignupRequest signupRequest) throws AuthenticationException, IOException
    {
        // Registration from a prepared request object; unlike the first overload, success returns
        // the registration key read from the V5 response.
        RegisterRequest regRequest = new RegisterRequest(signupRequest);
        if (!regRequest.Execute())
            throw new AuthenticationException(regRequest.GetResponse());

        return regRequest.GetV5Response().GetRegistrationKey();
    }

    public String Register(String email, String password, boolean optIn, String firstname, String lastname, String location, String clientId, String scopes, String clientSecret) throws AuthenticationException, IOException
    {
        // Same flow with the opt-in flag and OAuth client parameters passed through; the
        // registration key again comes from the V5 response.
        RegisterRequest regRequest = new RegisterRequest(email, password, optIn, firstname, lastname, location, clientId, scopes, clientSecret);
        if (!regRequest.Execute())
            throw new AuthenticationException(regRequest.GetResponse());

        return regRequest.GetV5Response().GetRegistrationKey();
    }

    public Token getToken()
    {
        try {
            // Decrypts and parses the stored OAuth entry and returns it only while
            // isValidRefreshToken accepts it; an empty entry, a parse error or a decryption error
            // yields null after logging.
            String encryptedOAuth = SynapseSharedPrefHelper.getStringData(KEY_OAUTH_CREDENTIALS);
            if(!TextUtils.isEmpty(encryptedOAuth)) {
                try {
                    Token token = new Token(Encryptor.Decrypt(encryptedOAuth));
                    if(isValidRefreshToken(token)) {
                        return token;
                    } else {
                        // A stale token wipes OAuth, session and replay credentials together, so
                        // any caller of getToken, including isLoggedin and getSSOCredentials, can
                        // clear the stored login as a side effect.
                        clearOAuthCredentials();
                        clearSSOCredentials();
                        ClearSavedCredentials();
                    }
                } catch (JSONException e) {
                    Log.e("exceptionCaught", "exception:" + e.getMessage());
                }
            }
        } catch (UnsupportedEncodingException | GeneralSecurityException e) {
            ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        return null;
    }

    public Token getOauthTokensByJwt(String jwt) throws IOException,UnauthorizedException,WSException, UsageException {
        // Delegates to the static token exchange; nothing is stored here.
        return TokenRequest.getOauthToken(jwt);
    }

    public boolean isValidRefreshToken(Token token) {
        // Uses the stored OAuth login time, which saveOAuthCredentials resets to now while
        // updateOAuthCredentials leaves it unchanged, so refreshing only the access token does not
        // extend the window.
        return isValidRefreshToken(token, SynapseSharedPrefHelper.getLongData(KEY_LAST_OAUTH_LOGIN));
    }


    public boolean isValidRefreshToken(Token token, long lastLogin) {
        // Rejects a missing token, an empty refresh token or a zero timestamp before any clock
        // arithmetic.
        if(token == null) {
            return false;
        } else if(TextUtils.isEmpty(token.refreshToken)) {
            return false;
        } else if(lastLogin == 0){
            return false;
        }
        long t = System.currentTimeMillis();
        // Valid while the age minus one second is under 45 days: with lastLogin at now minus 44
        // days the left side is 44 days minus 1000 ms, below 3,888,000,000 ms, so true; at now
        // minus 46 days it is false. A timestamp in the future gives a negative age and also
        // passes.
        if((t - (lastLogin + offset)) < (45 * dayInMills)) {
            return true;
        }
        return false;
    }

    private boolean isValidAccessToken(Token token) {
        if(token == null) {
            return false;
        }
        long t = System.currentTimeMillis();
        // The expiry is compared directly with the current clock reading and must lie strictly
        // after it; an expiry equal to now counts as expired, so getSessionToken fails without a
        // network call.
        if((t - (token.expiry)) < 0) {
            return true;
        }
        return false;
    }

    private boolean isLoggedin() {
        // With an OAuth client id configured, a usable refresh token is required as well as a
        // session; without one, only the one-day session check decides. The getToken call here may
        // clear stored credentials.
        if(!TextUtils.isEmpty(SynapseSDK.GetInstance().GetOAuthClientId()) && !isValidRefreshToken(getToken())) {
            return false;
        }
        return isValidSessionToken();
    }

    public AuthData RetrieveLegacyAccount() throws IOException, InvalidRefreshTokenException, UnknownException, BadRequestException, InvalidTokenException, ServerErrorException, InvalidAccessTokenException, LoginIDNotVerifiedException, AuthenticationException {
        // Reads the raw OAuth entry, the last OAuth login time and the cached id; only when all
        // three exist does it validate the token through ValidateAndGetRefreshToken and run
        // TryAutoLogin, otherwise it returns null.
        String rawOAuth = getInstance().getRawOAuthCredentials();
        long lastLogin = SynapseSharedPrefHelper.getLongData(KEY_LAST_OAUTH_LOGIN);
        String razerId = SynapseSharedPrefHelper.getStringData("UUID");

        if (rawOAuth != null && lastLogin != 0 && razerId != null) {
            // The user carries only the cached id; TryAutoLogin needs just the id for its session
            // request, so the other fields stay null.
            IRazerUser user = new RazerUser(razerId, null, null, null, null);
            Token token = SynapseSDK.GetInstance().ValidateAndGetRefreshToken(rawOAuth, lastLogin);
            return getInstance().TryAutoLogin(user, token, lastLogin, SynapseSDK.GetInstance().getApiVersion());
        }
        return null;
    }

    //OAuth Login
    public boolean Login(String username, String password, boolean rememberMe, int synEnv) throws AuthenticationException, LoginIDNotVerifiedException, IOException
    {
        // An existing valid login is cleared first so the new account's credentials do not mix
        // with the previous account's.
        if(isLoggedin()) {
            ClearSavedCredentials();
            clearSSOCredentials();
            clearOAuthCredentials();
        }

        LoginRequest loginRequest = new LoginRequest(username, password, LoginType.Email, synEnv);
        if(loginRequest.Execute()) {
            // The cached user id is overwritten only when the response yields a non-empty id;
            // otherwise any earlier value stays.
            IRazerUser user = new RazerUser(loginRequest.GetResponse(), username, null);
            if(!TextUtils.isEmpty(user.GetId())) {
                SynapseSharedPrefHelper.saveData("UUID", user.GetId());
            }

            // OAuthLogin stores the raw response as the session and, when an OAuth client id is
            // configured, trades it for a stored refresh token; its boolean becomes this method's
            // result.
            return OAuthLogin(loginRequest.GetResponse().GetRawResponse());
        } else if(!TextUtils.isEmpty(loginRequest.GetResponse().GetRegistrationKey())) {
            throw new LoginIDNotVerifiedException(loginRequest.GetResponse());
        } else {
            throw new AuthenticationException(loginRequest.GetResponse());
        }
    }

    // Returns the session and refresh token data of the login
    public AuthData Login(String username, String password, int synEnv, String clientId, String scopes, String clientSecret) throws AuthenticationException, LoginIDNotVerifiedException, InvalidTokenException, BadRequestException, ServerErrorException, UnknownException, Requires2FaException, IOException, RequiresTOSException {
        // This overload stores nothing: it logs in with the client credentials, fetches a refresh
        // token for the new session and returns both in AuthData, with the token JSON encrypted,
        // login type OAUTH and the login time set to now.
        LoginRequest loginRequest = new LoginRequest(username, password, LoginType.Email, synEnv, clientId, scopes, clientSecret);
        if(loginRequest.Execute()) {
            String razerId = loginRequest.GetResponse().GetServerId();
            String sessionToken = loginRequest.GetResponse().GetToken();

            LoginResponse lres = loginRequest.GetResponse();
            if (lres != null) {
                String rawResponse = lres.GetRawResponse();
                if (rawResponse != null) {
                    // A successful response containing "auth-opts" needs a second factor, so
                    // Requires2FaException carries the raw response and username before any token
                    // is requested; the flow then continues through Login2FASMS or
                    // Login2FAAuthenticatore.
                    if (rawResponse.contains("auth-opts")) {
                        throw new Requires2FaException(rawResponse, username);
                    }
                }
            }
            try {
                Token refreshToken = getRefreshToken(razerId, sessionToken);
                return new AuthData(razerId, sessionToken, loginRequest.GetResponse().GetRegistrationKey(), loginRequest.GetResponse().GetRawResponse(), Encryptor.Encrypt(refreshToken.getJsonString()), LoginType.OAUTH.name(), System.currentTimeMillis());
            } catch (InvalidRefreshTokenException e) {
                e.printStackTrace();
                CopResponse response = new CopResponse();
                response.Parse(Utilities.getInstance().GetFailResponse(-1, "Failed to get refresh token."));
                throw new AuthenticationException(response);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                CopResponse response = new CopResponse();
                response.Parse(Utilities.getInstance().GetFailResponse(-1, "Failed to encript OAuth credentials (UnsupportedEncodingException."));
                throw new AuthenticationException(response);
            }
        } else if(!TextUtils.isEmpty(loginRequest.GetResponse().GetRegistrationKey())) {
            throw new LoginIDNotVerifiedException(loginRequest.GetResponse());
        } else if (loginRequest.GetResponse() != null && loginRequest.GetResponse().GetRawResponse() != null) {
            String msg = loginRequest.GetResponse().GetRawResponse();
            if (msg.contains("4598")) {
                throw new RequiresTOSException(msg);
            } else {
                throw new AuthenticationException(loginRequest.GetResponse());
            }
        } else {
            throw new AuthenticationException(loginRequest.GetResponse());
        }
    }


    //OAuth Login
    public AuthData Login2FAAuthenticatore(boolean isTrustedDevice, String username, String password, String xTransactionId, String otpToken) throws UnknownException, BadRequestException, InvalidTokenException, ServerErrorException, LoginIDNotVerifiedException, AuthenticationException, Requires2FaException, IOException {
        // Authenticator-app variant: passing false as isSms selects the authenticator request
        // factory.
        return Login2FA(false, isTrustedDevice, username, password, xTransactionId, otpToken);
    }

    public AuthData Login2FASMS(boolean isTrustedDevice, String username, String password, String xTransactionId, String otpToken) throws UnknownException, BadRequestException, InvalidTokenException, ServerErrorException, LoginIDNotVerifiedException, AuthenticationException, Requires2FaException, IOException {
        // SMS variant of the same second-factor flow.
        return Login2FA(true, isTrustedDevice, username, password, xTransactionId, otpToken);
    }

    private AuthData Login2FA(boolean isSms, boolean isTrustedDevice, String username, String password, String xTransactionId, String otpToken) throws AuthenticationException, LoginIDNotVerifiedException, InvalidTokenException, BadRequestException, ServerErrorException, UnknownException, Requires2FaException, IOException {
        TFAAuthenticate authenticate;
        // isSms picks which factory builds the request; the trusted-device flag, credentials,
        // transaction id and OTP token are passed on unchanged.
        if (isSms) {
            authenticate = TFAAuthenticate.createSMSAuthenticatorReqest(isTrustedDevice, username, password, xTransactionId, otpToken);
        } else {
            authenticate = TFAAuthenticate.createAuthenticatorReqest(isTrustedDevice, username, password, xTransactionId, otpToken);
        }
        if(authenticate.Execute()) {
            String razerId = authenticate.GetResponse().GetServerId();
            String sessionToken = authenticate.GetResponse().GetToken();
            // The OTP token from the response is returned as the extra last AuthData argument,
            // next to the session and the encrypted refresh token.
            String newToken = authenticate.GetResponse().getOTPToken();
            Log.e("TFA","getting refreshToken");
            Log.e("TFA","razerID:"+razerId);
            try {
                Token refreshToken = getRefreshToken(razerId, sessionToken);
                return new AuthData(razerId, sessionToken, authenticate.GetResponse().GetRegistrationKey(),authenticate.GetResponse().GetRawResponse(), Encryptor.Encrypt(refreshToken.getJsonString()), LoginType.OAUTH.name(), System.currentTimeMillis(), newToken);
            } catch (InvalidRefreshTokenException e) {
                e.printStackTrace();
                CopResponse response = new CopResponse();
                response.Parse(Utilities.getInstance().GetFailResponse(-1, "Failed to get refresh token."));
                throw new AuthenticationException(response);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                CopResponse response = new CopResponse();
                response.Parse(Utilities.getInstance().GetFailResponse(-1, "Failed to encript OAuth credentials (UnsupportedEncodingException."));
                throw new AuthenticationException(response);
            }
        } else {
            // On failure a response containing "auth-opts" raises Requires2FaException again, here
            // with no username, before the registration-key and generic failure checks.
            LoginResponse lres = authenticate.GetResponse();
            if (lres != null) {
                String rawResponse = lres.GetRawResponse();
                if (rawResponse != null) {
                    if (rawResponse.contains("auth-opts")) {
                        throw new Requires2FaException(rawResponse, null);
                    }
                }
            }
            if(!TextUtils.isEmpty(authenticate.GetResponse().GetRegistrationKey())) {
                throw new LoginIDNotVerifiedException(authenticate.GetResponse());
            } else {
                throw new AuthenticationException(authenticate.GetResponse());
            }
        }
    }

    //OAuth Login
    public boolean Login(String email, String password, LoginType loginType, boolean rememberMe, int apiVersion) throws AuthenticationException, IOException
    {
        // Same clear-then-login flow as the first OAuth overload but with an explicit login type;
        // every failure, including an unverified id, is reported as AuthenticationException.
        if(isLoggedin()) {
            ClearSavedCredentials();
            clearSSOCredentials();
            clearOAuthCredentials();
        }

        LoginRequest loginRequest = new LoginRequest(email, password, loginType, apiVersion);
        if(loginRequest.Execute()) {
            IRazerUser user = new RazerUser(loginRequest.GetResponse(), email, null);
            if(!TextUtils.isEmpty(user.GetId())) {
                SynapseSharedPrefHelper.saveData("UUID", user.GetId());
            }

            return OAuthLogin(loginRequest.GetResponse().GetRawResponse());
        }
        else {
            throw new AuthenticationException(loginRequest.GetResponse());
        }
    }

    /*
    Login using existing OAuth credentials.
     */
    public boolean Login(String razerId, String legacyLogin, Token token, int apiVersion) throws AuthenticationException, NotLoggedInException, LoginIDNotVerifiedException, IOException {
        // Builds a session user from the id alone with an empty session token plus the given OAuth
        // token, then replaces all stored credentials with them before activating the session.
        LoginResponse lr = new LoginResponse();
        lr.Parse(Utilities.getInstance().getLogin(razerId, ""));
        IRazerUser user = new RazerUser(lr, "", token);

        ClearSavedCredentials();
        clearSSOCredentials();
        clearOAuthCredentials();

        saveOAuthCredentials(user.GetOAuthToken());
        // The session entry saved here carries no usable session token; it supplies the id for the
        // later session request and stamps KEY_LAST_LOGIN with now.
        saveSSOCredentials(Utilities.getInstance().getLogin(razerId, ""));

        if(!TextUtils.isEmpty(user.GetId())) {
            SynapseSharedPrefHelper.saveData("UUID", user.GetId());
        }

        try {
            // Refreshes the stored access token first, then exchanges it for a session; either
            // failure path ends in AuthenticationException with code 4003 through
            // callAuthenticationFailed.
            if(getAccessToken()) {
                try {
                    return getSessionToken(apiVersion);
                }
                catch(InvalidAccessTokenException ex) {
                    callAuthenticationFailed();
                }
            }
        } catch (InvalidRefreshTokenException e) {
            callAuthenticationFailed();
        }
        return false;
    }

    /**
     * Always throws: a fail response with code 4003 and "Invalid Authentication Token" wrapped in
     * AuthenticationException, so each call ends the caller's current path.
     */
    private static void callAuthenticationFailed() throws AuthenticationException {
        CopResponse response = new CopResponse();
        response.Parse(Utilities.getInstance().GetFailResponse(4003, "Invalid Authentication Token"));
        throw new AuthenticationException(response);
    }

    public boolean Login(String firstname, String lastname, String email, String sto, String location) throws AuthenticationException, IOException
    {
        if(isLoggedin()) {
            ClearSavedCredentials();

            clearSSOCredentials();
            clearOAuthCredentials();
        }

        // Third-party login with profile fields and the sto value; like the email overloads it
        // clears an existing login, caches the id and finishes through OAuthLogin, here with the
        // request's own raw response.
        ThirdPartyLoginRequest loginRequest = new ThirdPartyLoginRequest(firstname, lastname, email, sto, location);
        if(loginRequest.Execute()) {
            IRazerUser user = new RazerUser(loginRequest.GetResponse(), "", null);
            if(!TextUtils.isEmpty(user.GetId())) {
                SynapseSharedPrefHelper.saveData("UUID", user.GetId());
            }

            return OAuthLogin(loginRequest.GetRawResponse());
        }
        throw new AuthenticationException(loginRequest.GetResponse());
    }

    private boolean tryAutoLogin(int apiVersion) throws LoginIDNotVerifiedException, AuthenticationException, IOException {

        boolean result = false;
        // Token-based auto-login in three steps: use the stored access token for a session; on
        // InvalidAccessTokenException refresh the access token and retry once; if that refresh
        // fails, request a new refresh token from the stored session and retry once.
        if (isValidRefreshToken(getToken())) {
            try {

                result = getSessionToken(apiVersion);
            } catch (InvalidAccessTokenException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                try {
                    result = getAccessToken();
                    if (result)
                        result = retrySessionToken(apiVersion);
                } catch (InvalidRefreshTokenException e2) {
                    Log.e(TAG, Log.getStackTraceString(e2));
                    try {
                        // getRefreshToken on the stored session saves the new OAuth token and
                        // clears replay credentials; a null session user raises
                        // InvalidRefreshTokenException, which is logged below and leaves result
                        // false.
                        result = getRefreshToken(getSSOCredentials());
                        if (result)
                            result = retrySessionToken(apiVersion);
                    } catch (InvalidRefreshTokenException | InvalidTokenException e1) {
                        e1.printStackTrace();
                        Log.e(TAG, Log.getStackTraceString(e1));
                    }
                }
            } catch (AuthenticationException e) {
                Log.e("exceptionCaught", "exception:" + e.getMessage());
            }
        } else {
            // Refresh token missing or older than 45 days: everything is dropped so later checks
            // start from a logged-out state.
            ClearSavedCredentials();
            clearSSOCredentials();
            clearOAuthCredentials();
            return false;
        }
        return result;
    }

    /**
     * One retry that turns any access-token or authentication failure into false; only unverified
     * login ids and IO errors propagate.
     */
    private boolean retrySessionToken(int apiVersion) throws LoginIDNotVerifiedException, IOException {
        try {
            return getSessionToken(apiVersion);
        } catch (InvalidAccessTokenException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (AuthenticationException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        }
        return false;
    }

    public AuthData TryAutoLogin(IRazerUser razerIdUser, Token token, long lastLogin, int apiVersion) throws LoginIDNotVerifiedException, AuthenticationException, BadRequestException, ServerErrorException, UnknownException, InvalidTokenException, IOException, InvalidRefreshTokenException {
        // A missing user, token or zero timestamp is reported as AuthenticationException with code
        // -1 instead of returning null.
        if (razerIdUser == null || token == null || lastLogin == 0) {
            CopResponse response = new CopResponse();
            response.Parse(Utilities.getInstance().GetFailResponse(-1, "Failed to retrieve existing credentials. Please try logging in again."));
            throw new AuthenticationException(response);
        } else if (isValidRefreshToken(token, lastLogin)) {
            try {
                LoginResponse loginResponse = getSessionToken(razerIdUser, token, apiVersion, null);
                String razerId = loginResponse.GetServerId();
                String sessionToken = loginResponse.GetToken();
                // The old OAuth token is revoked only after a session has been obtained with it;
                // the revoke result is ignored.
                RevokeTokenRequest revokeTokenRequest = new RevokeTokenRequest(token);
                revokeTokenRequest.Execute();

                // The new refresh token belongs to the new session and is returned encrypted in
                // AuthData; it is not written to preferences here.
                Token refreshToken = getRefreshToken(razerId, sessionToken);
                return new AuthData(razerId, loginResponse.GetToken(), loginResponse.GetRegistrationKey(), loginResponse.GetRawResponse(), Encryptor.Encrypt(refreshToken.getJsonString()), LoginType.OAUTH.name(), System.currentTimeMillis());
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                throw e;
            } catch (InvalidRefreshTokenException e) {
                Log.e("exceptionCaught", "exception:" + e.getMessage());
                Log.e(TAG, Log.getStackTraceString(e));
            } catch (InvalidAccessTokenException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                Log.e(TAG, "InvalidAccessToken - trying to get new refresh token");
                // The access token is refreshed with no client id or secret and written into the
                // caller's token object before the single retry, so the caller also sees the new
                // access token.
                Token newToken = getAccessToken(token);
                if (newToken != null) {
                    token.accessToken = newToken.accessToken;
                    return RetryAutoLogin(razerIdUser, token, lastLogin, apiVersion);
                }
            }
        }
        return null;
    }

    public AuthData TryAutoLoginNoRevoke(IRazerUser razerIdUser, Token token, long lastLogin, int apiVersion) throws LoginIDNotVerifiedException, AuthenticationException, BadRequestException, ServerErrorException, UnknownException, InvalidTokenException, IOException, InvalidRefreshTokenException {
        if (razerIdUser == null || token == null || lastLogin == 0) {
            CopResponse response = new CopResponse();
            response.Parse(Utilities.getInstance().GetFailResponse(-1, "Failed to retrieve existing credentials. Please try logging in again."));
            throw new AuthenticationException(response);
        } else if (isValidRefreshToken(token, lastLogin)) {
            try {
                // Same steps as TryAutoLogin except the old token is not revoked and the single
                // retry after an access-token refresh is inline; each failure inside the retry is
                // logged and leads to null.
                LoginResponse loginResponse = getSessionToken(razerIdUser, token, apiVersion, null);
                String razerId = loginResponse.GetServerId();
                String sessionToken = loginResponse.GetToken();

                Token refreshToken = getRefreshToken(razerId, sessionToken);
                return new AuthData(razerId, loginResponse.GetToken(), loginResponse.GetRegistrationKey(), loginResponse.GetRawResponse(), Encryptor.Encrypt(refreshToken.getJsonString()), LoginType.OAUTH.name(), System.currentTimeMillis());
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                throw e;
            } catch (InvalidRefreshTokenException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                Log.e(TAG, "exception:" + e.getMessage());
            } catch (InvalidAccessTokenException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                Log.e(TAG, "InvalidAccessToken - trying to get new refresh token");
                Token newToken = getAccessToken(token);
                if (newToken != null) {
                    token.accessToken = newToken.accessToken;
                    try {
                        LoginResponse retryResponse = getSessionToken(razerIdUser, token, apiVersion, null);
                        Token refreshToken = getRefreshToken(retryResponse.GetServerId(), retryResponse.GetToken());
                        return new AuthData(retryResponse.GetServerId(), retryResponse.GetToken(), retryResponse.GetRegistrationKey(), retryResponse.GetRawResponse(), Encryptor.Encrypt(refreshToken.getJsonString()), LoginType.OAUTH.name(), System.currentTimeMillis());
                    } catch (UnsupportedEncodingException | InvalidRefreshTokenException e2) {
                        Log.e(TAG, Log.getStackTraceString(e2));
                    } catch (InvalidAccessTokenException e2) {
                        Log.e(TAG, Log.getStackTraceString(e2));
                    }
                }
            }
        }
        return null;
    }

    public boolean Login(String razerId, String ssoLogin, String oauthLogin, long lastLogin) {
        // Clears any valid existing login before installing the supplied values.
        if(isLoggedin()) {
            ClearSavedCredentials();
            clearSSOCredentials();
            clearOAuthCredentials();
        }

        SynapseSharedPrefHelper.saveData("UUID", razerId);
        // The session and OAuth entries are stored exactly as given, so they must already be in
        // the encrypted form that getSSOCredentials and getToken decrypt; the supplied lastLogin
        // is reused for both timestamps, so the one-day and 45-day windows keep counting from it
        // rather than restarting now.
        saveSSOCredentialsDirect(ssoLogin, lastLogin);
        saveOAuthCredentialsDirect(oauthLogin, lastLogin);

        try {
            // Unverified ids and failed auto-login both end as false after logging.
            return TryAutoLogin(SynapseSDK.GetInstance().getApiVersion());
        } catch (NotLoggedInException | LoginIDNotVerifiedException e) {
            ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
            return false;
        }
    }

    public boolean TryAutoLogin(int apiVersion) throws NotLoggedInException, LoginIDNotVerifiedException {
        try {
            // Replaying stored username and password takes priority; when either is missing it
            // falls back to token-based auto-login.
            SharedPreferences pref = SynapseSDK.AppContext.getSharedPreferences("SynapseSDK", Context.MODE_PRIVATE);
            String encryptedUsername = pref.getString(KEY_USERNAME, null);
            String encryptedPassword = pref.getString(KEY_PASSWORD, null);
            String loginType = pref.getString(KEY_LOGINTYPE, null);

            if(TextUtils.isEmpty(encryptedUsername) || TextUtils.isEmpty(encryptedPassword)) {
                return tryAutoLogin(apiVersion);
            }

            String username = Encryptor.Decrypt(encryptedUsername);
            String password = Encryptor.Decrypt(encryptedPassword);

            // A missing stored login type selects the email overload; a stored one selects the
            // typed overload.
            if(loginType == null) {
                return Login(username, password, true, apiVersion);
            }

            // LoginType.valueOf throws IllegalArgumentException on an unknown stored name, which
            // the generic catch turns into NotLoggedInException like any other failure.
            return Login(username, password, LoginType.valueOf(loginType), true, apiVersion);
        }
        catch(LoginIDNotVerifiedException lvex) {
            Logger.e(TAG, "Login Id not verified", lvex);
            // Rethrown unchanged so callers can tell an unverified id apart from an ordinary
            // auto-login failure.
            throw lvex;
        }
        catch(Exception ex) {
            Logger.e(TAG, "Autologin failed", ex);
            throw new NotLoggedInException();
        }
    }

    public IRazerUser VerifyRazerLogin(String username, String password) throws AuthenticationException, IOException {
        // Checks the credentials with a plain login request and returns the user built from the
        // response; no stored credentials are cleared or written.
        LoginRequest loginRequest = new LoginRequest(username, password);
        if(loginRequest.Execute())
            return new RazerUser(loginRequest.GetResponse(), "", null);
        throw new AuthenticationException(loginRequest.GetResponse());
    }
    public IRazerUser VerifyRazerLoginV5(String username, String password) throws AuthenticationException, IOException {
        // Same request and result handling as the method above.
        LoginRequest loginRequest = new LoginRequest(username, password);
        if(loginRequest.Execute())
            return new RazerUser(loginRequest.GetResponse(), "", null);
        throw new AuthenticationException(loginRequest.GetResponse());
    }


    public void Logout()
    {
        // Ends the stored session first, then revokes the stored OAuth token if getToken still
        // accepts it; failures of either call are only logged, and stored credentials are not
        // cleared here.
        LogoutRequest logOut = new LogoutRequest(getSSOCredentials());
        if (!logOut.Execute()) {
            Logger.d(TAG, "Logout failed: " + logOut.GetResponse().GetStatus().Message);
        }

        if(getToken() != null) {
            RevokeTokenRequest revokeToken = new RevokeTokenRequest(getToken());
            if(!revokeToken.Execute())
                Logger.d(TAG, "Revoke Token failed: " + logOut.GetResponse().GetStatus().Message);
        }
    }
    public void Logout(IRazerUser user, Token token) {
        LogoutRequest logOut = new LogoutRequest(user);
        // The logout request is built even for a null user but only sent for a non-null one; the
        // revoke is likewise skipped for a null token.
        if (user != null) {
            if(!logOut.Execute())
                Logger.d(TAG, "Logout failed: " + logOut.GetResponse().GetStatus().Message);
        }

        if(token != null) {
            RevokeTokenRequest revokeToken = new RevokeTokenRequest(token);
            if(!revokeToken.Execute())
                Logger.d(TAG, "Revoke Token failed: " + logOut.toString());
        }
    }

    public void SetCurrentUser(IRazerUser razerUser)
    {
        // Stores a session payload built from the user's id and session token, which also resets
        // KEY_LAST_LOGIN to now, so isValidSessionToken accepts it for the next day.
        saveSSOCredentials(Utilities.getInstance().getLogin(razerUser.GetId(), razerUser.GetToken()));
    }
    public IRazerUser GetCurrentUser()
    {
        return getSSOCredentials();
    }

    public void AddLoginId(String loginId, LoginType loginType) throws CopException, NotLoggedInException, InvalidTokenException {
        // Adds a login id for the stored user; on failure, a response whose token is still valid
        // becomes CopException, otherwise the case is passed to SessionErrorHandler.
        UpdateLoginRequest updateLoginRequest = new UpdateLoginRequest(GetCurrentUser(), loginId, loginType, UpdateLoginRequest.UpdateType.Add);
        if(!updateLoginRequest.Execute()) {
            if(updateLoginRequest.GetResponse().IsTokenValid())
                throw new CopException(updateLoginRequest.GetResponse());
            SessionErrorHandler.handle();
        }
    }
    //Overload method for adding loginId with client id and scopes
    public void AddLoginId(String loginId, String loginClientId, String scopes, LoginType loginType) throws CopException, NotLoggedInException, InvalidTokenException {
        // Same add operation, also passing the login client id and scopes.
        UpdateLoginRequest updateLoginRequest = new UpdateLoginRequest(GetCurrentUser(), loginId, loginClientId, scopes,loginType, UpdateLoginRequest.UpdateType.Add);
        if (!updateLoginRequest.Execute()) {
            if (updateLoginRequest.GetResponse().IsTokenValid())
                throw new CopException(updateLoginRequest.GetResponse());
            SessionErrorHandler.handle();
        }
    }

    public void RemoveLoginId(String loginId, LoginType loginType) throws CopException, InvalidTokenException, NotLoggedInException {
        // Removal uses the same failure split between CopException and SessionErrorHandler.
        UpdateLoginRequest updateLoginRequest = new UpdateLoginRequest(GetCurrentUser(), loginId, loginType, UpdateLoginRequest.UpdateType.Remove);
        if(!updateLoginRequest.Execute()){
            if (updateLoginRequest.GetResponse().IsTokenValid())
                throw new CopException(updateLoginRequest.GetResponse());
            SessionErrorHandler.handle();
        }

    }

    public void SendVerification(String email, LoginType loginType, String tag) throws CopException {
        // Any failure is reported as CopException carrying the response, with no session handling.
        SendVerificationRequest sendVerificationRequest = new SendVerificationRequest(tag, email, loginType);
        if(!sendVerificationRequest.Execute())
            throw new CopException(sendVerificationRequest.GetResponse());
    }

    public void RequestVerification(IRazerUser razerUser, String loginId, LoginType loginType, String tag) throws CopException, InvalidTokenException, IOException {
        RequestVerificationRequest requestRequest;
        // Without a tag the request is built from the user; with a tag the user argument is not
        // used.
        if (tag == null) {
            requestRequest = new RequestVerificationRequest(razerUser, loginId, loginType);
        } else {
            requestRequest = new RequestVerificationRequest(tag, loginId, loginType);
        }


        if(!requestRequest.Execute()) {
            if(requestRequest.GetResponse().IsTokenValid())
                throw new CopException(requestRequest.GetResponse());
            SessionErrorHandler.handle();
        }
    }

    public void ChangePassword(IRazerUser user, String newPassword, String curPassword, String loginType) throws CopException, InvalidTokenException {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(user.GetId(), user.GetToken(), newPassword, curPassword, loginType);
        // On success the stored replay password, if one exists, is replaced so TryAutoLogin does
        // not replay the old one.
        if (changePasswordRequest.Execute()) {
            getInstance().UpdatePassword(newPassword);
        }
        else if (changePasswordRequest.GetResponse().IsTokenValid()) {
            throw new CopException(changePasswordRequest.GetResponse());
        }
        else {
            SessionErrorHandler.handle();
        }


    }

    public boolean MergeAccount(IRazerUser legacyUser) throws CopException, InvalidTokenException {
        // Requires a current login per isLoggedin; merges the legacy user into the stored session
        // user and reports success only when the returned server id equals the legacy user's id.
        if(!isLoggedin())
            return false;
        IRazerUser user = getSSOCredentials();
        AccountMergeRequest mergeRequest = new AccountMergeRequest(user.GetId(), user.GetToken(), legacyUser.GetId(), legacyUser.GetToken());
        if(mergeRequest.Execute()) {
            return TextUtils.equals(mergeRequest.GetResponse().GetServerId(), legacyUser.GetId());
        }
        else {
            if(mergeRequest.GetResponse().IsTokenValid())
                throw new CopException(mergeRequest.GetResponse());
            SessionErrorHandler.handle();
        }
        return false;
    }

    public Token ConvertOAuthCredentials(IRazerUser user, Token token, String clientId, String clientSecretId, String mergedAccountSecret) throws InvalidAccessTokenException, LoginIDNotVerifiedException, AuthenticationException, BadRequestException, InvalidRefreshTokenException, ServerErrorException, UnknownException, InvalidTokenException, IOException {
        LoginResponse loginResponse;
        Token retToken = null;
        Token newToken = null;

        try {

            // Gets a session with the given token, passing clientSecretId as the fourth argument,
            // then fetches a refresh token for it. An invalid access token triggers one refresh
            // with clientId and mergedAccountSecret, written into the caller's token, and one
            // retry; otherwise the result stays null.
            loginResponse = getSessionToken(user, token, SynapseSDK.GetInstance().getApiVersion(), clientSecretId);
            if (loginResponse != null) {
                retToken = ConvertOAuthCredentialsInternal(loginResponse);
            }
        } catch (InvalidAccessTokenException e) {

            Log.e(TAG, "InvalidAccessToken during conversion - trying to get new refresh token");
            newToken = getAccessToken(token, clientId, mergedAccountSecret);
            if (newToken != null) {

                token.accessToken = newToken.accessToken;

                retToken = RetryConvertOAuthCredentials(user, token, clientSecretId);
            }
        }
        return retToken;
    }

    private Token RetryConvertOAuthCredentials(IRazerUser user, Token token, String clientSecret) throws InvalidAccessTokenException, LoginIDNotVerifiedException, AuthenticationException, InvalidTokenException, BadRequestException, ServerErrorException, UnknownException, InvalidRefreshTokenException, IOException {
        LoginResponse loginResponse;
        Token retToken = null;

        // One retry only; a second invalid access token propagates as InvalidAccessTokenException.
        loginResponse = getSessionToken(user, token, SynapseSDK.GetInstance().getApiVersion(), clientSecret);
        if (loginResponse != null) {
            retToken = ConvertOAuthCredentialsInternal(loginResponse);
        }

        return retToken;
    }

    public Token ConvertOAuthCredentialsInternal(LoginResponse loginResponse) throws InvalidTokenException, BadRequestException, ServerErrorException, UnknownException, InvalidRefreshTokenException, IOException {
        String razerId = loginResponse.GetServerId();
        String accessToken = loginResponse.GetToken();
        Token refreshToken = null;

        // getRefreshToken either returns a token or throws through parseTokenResponseError, so
        // null reaches the caller only when a successful response carried no token.
        refreshToken = getRefreshToken(razerId, accessToken);

        if (refreshToken != null) {
            return refreshToken;
        }

        return null;
    }

    public void ClearSavedCredentials()
    {
        Logger.i(TAG, "Clearing saved login data");
        // Edits the preferences file directly; commit writes synchronously and its result is
        // ignored.
        SharedPreferences.Editor editor = SynapseSDK.AppContext.getSharedPreferences("SynapseSDK", Context.MODE_PRIVATE).edit();
        editor.remove(KEY_USERNAME);
        editor.remove(KEY_PASSWORD);
        editor.remove(KEY_LOGINTYPE);
        editor.commit();
    }

    public void clearOAuthCredentials() {
        try {
            // Deletes the OAuth entry, login type and OAuth login time through the preference
            // helper; a failure is logged, not thrown.
            Logger.i(TAG, "Clearing encrypted oauth login data");

            SynapseSharedPrefHelper.deleteData(KEY_OAUTH_CREDENTIALS);
            SynapseSharedPrefHelper.deleteData(KEY_LOGINTYPE);
            SynapseSharedPrefHelper.deleteData(KEY_LAST_OAUTH_LOGIN);

        } catch(Exception ex) {
            Logger.e(TAG, "Failed to Clearing OAuth credentials", ex);
        }
    }

    public void clearSSOCredentials() {
        try {
            // Deletes the session entry and its timestamp, making isValidSessionToken false until
            // a new session is saved.
            Logger.i(TAG, "Clearing encrypted sso login data");

            SynapseSharedPrefHelper.deleteData(KEY_SSO_CREDENTIALS);
            SynapseSharedPrefHelper.deleteData(KEY_LAST_LOGIN);

        } catch(Exception ex) {
            Logger.e(TAG, "Failed to save credentials", ex);
        }
    }

    public String cachedRazerId() {
        try {
            // Returns the cached id, or "0" when nothing is stored or reading fails.
            String uuid = SynapseSharedPrefHelper.getStringData("UUID");
            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }
        } catch (Exception e) {
            // ignored; falls back to "0"
        }

        return "0";
    }

    private boolean getSessionToken(int apiVersion) throws AuthenticationException, InvalidAccessTokenException, LoginIDNotVerifiedException, IOException {
        // Uses the stored OAuth token and stored session user; true when a response object comes
        // back.
        Token token = getToken();
        return getSessionToken(getSSOCredentials(), token, apiVersion, null) != null;
    }

    public LoginResponse getCopToken(String razerId, Token token, int apiVersion, String clientId) throws IOException, LoginIDNotVerifiedException, InvalidAccessTokenException {
        // Session request like getSessionToken but with no local expiry check and nothing stored;
        // the token must be non-null. The raw text is copied into the parsed response so callers
        // can read it there.
        SessionTokenRequest sessionTokenRequest = new SessionTokenRequest(razerId, token.accessToken, apiVersion, clientId);
        if(sessionTokenRequest.Execute()) {
            String rawResponse = sessionTokenRequest.GetRawResponse();
            sessionTokenRequest.GetResponse().SetRawResponse(rawResponse);
            return sessionTokenRequest.GetResponse();
        }
        // Failure with a registration key means an unverified id; any other failure is
        // InvalidAccessTokenException.
        if(!TextUtils.isEmpty(sessionTokenRequest.GetResponse().GetRegistrationKey())) {
            throw new LoginIDNotVerifiedException(sessionTokenRequest.GetResponse());
        }
        throw new InvalidAccessTokenException();
    }

    private boolean isValidSessionToken() {
        // Needs a stored user with an id and a session token plus a non-zero KEY_LAST_LOGIN.
        IRazerUser user = getSSOCredentials();
        if(user == null) {
            return false;
        } else if(TextUtils.isEmpty(user.GetId())) {
            return false;
        } else if(TextUtils.isEmpty(user.GetToken())) {
            return false;
        } else {
            long lastLogin = SynapseSharedPrefHelper.getLongData(KEY_LAST_LOGIN);
            if(lastLogin == 0) return false;
            long t = System.currentTimeMillis();
            // Valid while under one day old after the one-second allowance: stored 23 hours ago
            // gives 23 h minus 1 s, below 86,400,000 ms, so true; 25 hours ago is false.
            if((t - (lastLogin + offset)) < (dayInMills)) {
                return true;
            }
        }
        return false;
    }

    private void UpdatePassword(String newPassword) {
        try {
            SharedPreferences pref = SynapseSDK.AppContext.getSharedPreferences("SynapseSDK", Context.MODE_PRIVATE);
            // Only an already stored replay password is overwritten; an account without remembered
            // credentials stays without one.
            if(pref.getString(KEY_PASSWORD, null) != null) {
                Logger.i(TAG, "Updating encrypted login data");
                String encryptedPassword = Encryptor.Encrypt(newPassword);

                SharedPreferences.Editor editor = pref.edit();
                editor.putString(KEY_PASSWORD, encryptedPassword);
                editor.commit();
            }
        } catch(Exception ex) {
            Logger.e(TAG, "Failed to save updated password", ex);
        }
    }

    private SSILoginResponse processSSILoginResponse(SSILoginResponse ssiLoginResponse) throws SSIConflictException, UnsupportedEncodingException {
        // conflict detecting, throw exception with conflict errorCode
        if (ssiLoginResponse.access_token == null) {
            throw new SSIConflictException(ssiLoginResponse.getRawResponse());
        } else {
            // The refresh token is encrypted as received and the login type left null; the
            // AuthData is attached to the response object returned to the caller.
            AuthData authData = new AuthData(ssiLoginResponse.razer_id, ssiLoginResponse.access_token, null,
                    ssiLoginResponse.getRawResponse(),
                    Encryptor.Encrypt(ssiLoginResponse.refresh_token),
                    null, System.currentTimeMillis());
            ssiLoginResponse.authData = authData;

            // Cache the Razer ID as soon as we get it
            SynapseSharedPrefHelper.saveData("UUID", ssiLoginResponse.razer_id);

            return ssiLoginResponse;
        }
    }

    public SSILoginResponse loginWithThirdParty(String email, String ssoToken, String serverId, String razerId, HashMap<String, String> scopesMap) throws Requires2FaException, IOException, InvalidAccessTokenException, RequiresTOSException, SSIConflictException, UnableToExtactEmail {
        SSILoginRequest ssiLoginRequest = new SSILoginRequest(email, ssoToken, serverId, razerId, scopesMap);

        if(ssiLoginRequest.Execute()) {

            // Successful responses go through processSSILoginResponse, which also caches the id.
            return processSSILoginResponse(ssiLoginRequest.getResponse());
        } else {
            // Any unsuccessful request becomes InvalidAccessTokenException carrying the raw
            // response text, whatever the server error was.
            String msg = ssiLoginRequest.getResponse().getRawResponse();
            System.out.print("");
            throw new InvalidAccessTokenException(msg);
        }
    }

    public void resetPassword(String email) throws CopException {
        PasswordResetRequest reset = new PasswordResetRequest(email);
        if(!reset.Execute()) {
            throw new CopException(reset.GetResponse());
        }
    }

    public SSILoginResponse loginWithThirdPartyResume(String email, String ssoToken, String serverId) throws Requires2FaException, RequiresTOSException, InvalidAccessTokenException, IOException, SSIConflictException, UnableToExtactEmail {
        // Resume variant without user id and scopes; success and failure are handled as in
        // loginWithThirdParty.
        SSILoginRequest ssiLoginRequest = new SSILoginRequest(email, ssoToken, serverId);

        if(ssiLoginRequest.Execute()) {

            return processSSILoginResponse(ssiLoginRequest.getResponse());
        } else {
            String msg = ssiLoginRequest.getResponse().getRawResponse();
            System.out.print("");
            throw new InvalidAccessTokenException(msg);
        }
    }
    public SSILoginResponse linkAccount(String email, String razerId, String ssoToken, String serverId, String password) throws WSException, UnauthorizedException, IOException, CopException {
        SSILinkRequest ssiLinkRequest = new SSILinkRequest(email, razerId, ssoToken, serverId, password);
        // Failure raises CopException with only the status message; success returns the response
        // object as is, without processSSILoginResponse, so no id is cached.
        if (!ssiLinkRequest.Execute()) {
            throw new CopException(ssiLinkRequest.getResponse().GetStatus().Message);
        }

        return ssiLinkRequest.getResponse();
    }

    private boolean getRefreshToken(IRazerUser razerIdUser) throws InvalidRefreshTokenException, InvalidTokenException, IOException {
        // A null user fails before any request; any unsuccessful exchange is
        // InvalidRefreshTokenException regardless of the server error.
        if(razerIdUser == null)
            throw new InvalidRefreshTokenException();
        TokenRequest tokenRequetst = new TokenRequest(razerIdUser.GetId(), razerIdUser.GetToken());
        if(tokenRequetst.Execute() == true) {
            // A successful exchange stores the new OAuth token, restarting the 45-day window, and
            // drops replay credentials.
            saveOAuthCredentials(tokenRequetst.GetResponse().GetToken());
            ClearSavedCredentials();
            return true;
        }

        throw new InvalidRefreshTokenException();
    }
    /* Refresh Token */
    private Token getRefreshToken(String razerId, String sessionToken) throws InvalidTokenException, BadRequestException, ServerErrorException, UnknownException, InvalidRefreshTokenException, IOException {
        // Unlike the overload above, the token is returned without being saved; failures go
        // through parseTokenResponseError, which always throws, so the null return is not reached
        // after a failure.
        TokenRequest tokenRequetst = new TokenRequest(razerId, sessionToken);
        if(tokenRequetst.Execute() == true) {
            return tokenRequetst.GetResponse().GetToken();
        }else if(tokenRequetst.GetResponse() == null) {
            throw  new InvalidRefreshTokenException();
        } else {
            parseTokenResponseError(tokenRequetst.GetResponse());
        }
        return null;
    }

    private Token getAccessToken(Token token) throws InvalidRefreshTokenException, UnknownException, BadRequestException, ServerErrorException {
        if(token == null)
            throw new InvalidRefreshTokenException();
        // Refreshes with no client id or secret and returns the new token without storing it; a
        // null token fails before any request.
        TokenRefreshRequest tokenRefreshRequest = new TokenRefreshRequest(token.refreshToken, null, null);
        if (tokenRefreshRequest.Execute() == true) {
            return tokenRefreshRequest.GetResponse().GetToken();
        } else {
            parseTokenResponseError(tokenRefreshRequest.GetResponse());
        }
        return null;
    }

    private Token getAccessToken(Token token, String clientId, String clientSecret) throws InvalidRefreshTokenException, ServerErrorException, BadRequestException, UnknownException {
        if(token == null)
            throw new InvalidRefreshTokenException();
        // Same refresh with explicit client id and secret, used by ConvertOAuthCredentials.
        TokenRefreshRequest tokenRefreshRequest = new TokenRefreshRequest(token.refreshToken, clientId, clientSecret);
        if (tokenRefreshRequest.Execute() == true) {
            return tokenRefreshRequest.GetResponse().GetToken();
        } else {
            parseTokenResponseError(tokenRefreshRequest.GetResponse());
        }
        return null;
    }

    private boolean getAccessToken() throws AuthenticationException, InvalidRefreshTokenException {
        // Works on the stored token; any unsuccessful refresh is InvalidRefreshTokenException, and
        // success writes back only the access fields.
        Token token = getToken();
        if(token == null)
            throw new InvalidRefreshTokenException();
        TokenRefreshRequest tokenRefreshRequest = new TokenRefreshRequest(token.refreshToken, null, null);
        if(tokenRefreshRequest.Execute() == false) {
            throw new InvalidRefreshTokenException();
        } else {
            updateOAuthCredentials(tokenRefreshRequest.GetResponse().GetToken());
        }
        return true;
    }

    private LoginResponse getSessionToken(IRazerUser razerIdUser, Token token, int env, String clientId) throws AuthenticationException, InvalidAccessTokenException, LoginIDNotVerifiedException, IOException {
        // The local expiry check runs first, so an already expired access token fails without a
        // network call.
        if(!isValidAccessToken(token))
            throw new InvalidAccessTokenException();
        if(razerIdUser != null) {
            SessionTokenRequest sessionTokenRequest = new SessionTokenRequest(razerIdUser.GetId(), token.accessToken, env, clientId);
            if(sessionTokenRequest.Execute()) {
                // A successful session replaces the stored session payload and its timestamp and
                // drops replay credentials, so later auto-logins rely on tokens only.
                saveSSOCredentials(sessionTokenRequest.GetRawResponse());
                ClearSavedCredentials();
                return sessionTokenRequest.GetResponse();
            } else {
                if(!TextUtils.isEmpty(sessionTokenRequest.GetResponse().GetRegistrationKey())) {
                    throw new LoginIDNotVerifiedException(sessionTokenRequest.GetResponse());
                }
                throw new InvalidAccessTokenException();
            }
        }
        // A null user ends in callAuthenticationFailed, which always throws, so the null return is
        // not reached.
        callAuthenticationFailed();
        return null;
    }

    private AuthData RetryAutoLogin(IRazerUser razerIdUser, Token token, long lastLogin, int env) throws LoginIDNotVerifiedException, AuthenticationException, InvalidTokenException, BadRequestException, ServerErrorException, UnknownException, IOException {

        // Second and last attempt after TryAutoLogin refreshed the access token; the same
        // revoke-and-reissue steps run, and any failure yields null.
        if (isValidRefreshToken(token, lastLogin)) {

            try {
                LoginResponse loginResponse = getSessionToken(razerIdUser, token, env, null);
                String razerId = loginResponse.GetServerId();
                String sessionToken = loginResponse.GetToken();
                RevokeTokenRequest revokeTokenRequest = new RevokeTokenRequest(token);
                revokeTokenRequest.Execute();

                Token refreshToken = getRefreshToken(razerId, sessionToken);
                return new AuthData(razerId, loginResponse.GetToken(), loginResponse.GetRegistrationKey(), loginResponse.GetRawResponse(), Encryptor.Encrypt(refreshToken.getJsonString()), LoginType.OAUTH.name(), System.currentTimeMillis());
            } catch (UnsupportedEncodingException | InvalidRefreshTokenException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
            } catch (InvalidAccessTokenException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                Log.e(TAG, "InvalidAccessToken - second access token invalid, user must login again.");
            }
        }
        return null;
    }

    private IRazerUser getSSOCredentials() {
        try {

            String encryptedSSOCreds = SynapseSharedPrefHelper.getStringData(KEY_SSO_CREDENTIALS);

            if(!TextUtils.isEmpty(encryptedSSOCreds)) {
                LoginResponse lr = new LoginResponse();
                // The decrypted payload is parsed as a login response, and the user receives the
                // current OAuth token from getToken, which may clear all stored credentials if the
                // refresh window has ended.
                lr.Parse(Encryptor.Decrypt(encryptedSSOCreds));
                return new RazerUser(lr, "", getToken());
            }
        } catch(UnsupportedEncodingException | GeneralSecurityException ex) {
            ExceptionLogger.log(ex, new StringBuilder("exception:"), "exceptionCaught");
        }
        return null;
    }

    public String getRawOAuthCredentials() {
        // Returns the stored entry without decrypting it.
        return SynapseSharedPrefHelper.getStringData(KEY_OAUTH_CREDENTIALS);
    }

    public String getRawSSOCredentials() {
        return SynapseSharedPrefHelper.getStringData(KEY_SSO_CREDENTIALS);
    }

    private void saveOAuthCredentials(Token token) {
        try {
            Logger.i(TAG, "Saving encrypted oauth login data");

            // Encryption runs before the delete, so if it throws the previous entry survives and
            // the failure is only logged.
            String encryptedOAuthTokens = Encryptor.Encrypt(token.getJsonString());
            SynapseSharedPrefHelper.deleteData(KEY_OAUTH_CREDENTIALS);
            SynapseSharedPrefHelper.saveData(KEY_OAUTH_CREDENTIALS, encryptedOAuthTokens);
            // Each save stamps the OAuth login type and resets the OAuth login time to now,
            // restarting the 45-day window.
            SynapseSharedPrefHelper.saveData(KEY_LOGINTYPE, LoginType.OAUTH.name());
            SynapseSharedPrefHelper.saveData(KEY_LAST_OAUTH_LOGIN, System.currentTimeMillis());

        } catch(Exception ex) {
            Logger.e(TAG, "Failed to save credentials", ex);
        }
    }

    private void saveOAuthCredentialsDirect(String oauthLogin, long lastLogin) {
        try {
            Logger.i(TAG, "Saving encrypted oauth login data");

            // Stores the value as given with the caller's timestamp, so the refresh window
            // continues from that time.
            SynapseSharedPrefHelper.deleteData(KEY_OAUTH_CREDENTIALS);
            SynapseSharedPrefHelper.saveData(KEY_OAUTH_CREDENTIALS, oauthLogin);
            SynapseSharedPrefHelper.saveData(KEY_LOGINTYPE, LoginType.OAUTH.name());
            SynapseSharedPrefHelper.saveData(KEY_LAST_OAUTH_LOGIN, lastLogin);

        } catch(Exception ex) {
            Logger.e(TAG, "Failed to save credentials", ex);
        }
    }

    // update the access-token only
    private void updateOAuthCredentials(Token token) {
        try {
            Logger.i(TAG, "Updating encrypted oauth login data");

            // Decrypts the stored token and copies in the new access token, expiry and scope,
            // keeping the stored refresh token and timestamp; nothing is written when no token is
            // stored.
            String encryptedOAuthTokens = SynapseSharedPrefHelper.getStringData(KEY_OAUTH_CREDENTIALS);
            if(!TextUtils.isEmpty(encryptedOAuthTokens)){
                Token token1 = new Token(Encryptor.Decrypt(encryptedOAuthTokens));
                token1.accessToken = token.accessToken;
                token1.expiry = token.expiry;
                token1.scope = token.scope;
                encryptedOAuthTokens = Encryptor.Encrypt(token1.getJsonString());
                SynapseSharedPrefHelper.saveData(KEY_OAUTH_CREDENTIALS, encryptedOAuthTokens);
            }
        } catch(Exception ex) {
            Logger.e(TAG, "Failed to save credentials", ex);
        }
    }

    private void saveSSOCredentials(String raw) {
        try {
            Logger.i(TAG, "Saving encrypted sso login data");
            // The old entry is deleted before encrypting, so an encryption failure leaves no
            // session stored and is only logged.
            SynapseSharedPrefHelper.deleteData(KEY_SSO_CREDENTIALS);
            String encryptedSSOCreds = Encryptor.Encrypt(raw);
            SynapseSharedPrefHelper.saveData(KEY_SSO_CREDENTIALS, encryptedSSOCreds);
            // Timestamp read by isValidSessionToken for the one-day check.
            SynapseSharedPrefHelper.saveData(KEY_LAST_LOGIN, System.currentTimeMillis());

        } catch(Exception ex) {
            Logger.e(TAG, "Failed to save credentials", ex);
        }
    }

    private void saveSSOCredentialsDirect(String encryptedSSOCreds, long lastLogin) {
        try {
            Logger.i(TAG, "Saving encrypted SSO login data");
            // Stores the session payload as given, without encrypting, with the caller's
            // timestamp.
            SynapseSharedPrefHelper.deleteData(KEY_SSO_CREDENTIALS);
            SynapseSharedPrefHelper.saveData(KEY_SSO_CREDENTIALS, encryptedSSOCreds);
            SynapseSharedPrefHelper.saveData(KEY_LAST_LOGIN, lastLogin);

        } catch(Exception ex) {
            Logger.e(TAG, "Failed to save credentials", ex);
        }
    }

    private boolean OAuthLogin(String raw) throws IOException {
        try {
            // Saves the raw login response as the session; with no OAuth client id configured that
            // alone counts as success, otherwise the session is traded for a stored refresh token
            // and refresh failures yield false.
            saveSSOCredentials(raw);
            if(TextUtils.isEmpty(SynapseSDK.GetInstance().GetOAuthClientId()))
                return true;
            return getRefreshToken(getSSOCredentials());
        } catch (InvalidRefreshTokenException | InvalidTokenException e) {
            ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        return false;
    }

    private boolean OAuthLoginDirect(String raw, long lastLogin) throws IOException {
        try {
            // Same as OAuthLogin but keeps a supplied encrypted session and its timestamp.
            saveSSOCredentialsDirect(raw, lastLogin);
            if(TextUtils.isEmpty(SynapseSDK.GetInstance().GetOAuthClientId()))
                return true;
            return getRefreshToken(getSSOCredentials());
        } catch (InvalidRefreshTokenException | InvalidTokenException e) {
            ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        return false;
    }

    public String getThirdPartyClientInfo(String code, String[] criteria, String clientId, String apiSecret, String baseUrl) throws IOException {
        // Pass-through with no stored state involved.
        return IdapThirdParty.getThirdPartyClientInfo(code,criteria,clientId,apiSecret,baseUrl);
    }

    public String getThirdPartyTokens(String code, String clientId, String[] criteria, String baseUrl) throws IOException {
        return TokenRequest.getThirdPartyTokens(code,clientId,criteria,baseUrl);

    }

    public String getOtpTokenEmailOrSMS(String code,String clientKey,String userToken, String channel) throws WSException, InvalidOtpCode, TfaNotSetupException, IOException {
        // Delegates the OTP exchange for email or SMS; nothing is stored.
        return TFAAvailableMethodsRequest.getOtpTokenEmailOrSMS(code,clientKey,userToken,channel);
    }

    public List<JSONObject> getTFAAvailableMethods(String code, String clientKey) throws  IOException, TfaNotSetupException {
        return TFAAvailableMethodsRequest.getTFAAvailableMethods(code,clientKey);
    }

    public String requestForOTPCode(String code, String clientKey) throws IOException, TfaNotSetupException, WSException, SmsOtpLimitExeededException {
        return TFAAvailableMethodsRequest.requestForOTPCode(code,clientKey);
    }

    public String getOtpTokenAuthenticator(String code, String clientKey, String otpCode) throws TfaNotSetupException,WSException, IOException, InvalidOtpCode {
        return TFAAvailableMethodsRequest.getOtpTokenAuthenticator(code, clientKey, otpCode);
    }

    public List<String> generateBackupCodes(String endpoint, String oauthClientKey,String sessionToken) throws IOException, AuthenticationException, WSException {
        // Builds the backup-code request and runs it, returning the generated codes.
        return TFAAuthenticate.generateBackupCodes(endpoint,oauthClientKey,sessionToken).executeGenerateBackupCode();
    }

    public String getUserBrowserCookie(String baseURL ,String clientKey,String accessToken) throws WSException, UnauthorizedException, IOException, InvalidAccessTokenException, UsageException, Requires2FaException {
        return new GetBrowerCookieRequest(baseURL,clientKey,accessToken).execute();
    }

    public boolean removeTrustedDevice(String deviceID, String oauthClientKey, String token) throws IOException {
        return TFAAuthenticate.createRemoveTrustedDeviceRequest(deviceID, oauthClientKey, token).Execute();
    }

    public String resend2FA(String fingerID,String xTransactionId) throws IOException, UsageException {
        TFAAuthenticate tfaAuthenticate = TFAAuthenticate.createResendSMSRequest(fingerID, xTransactionId);
        // Failure raises UsageException with the status message; success returns the transaction
        // id held by the request.
        if (!tfaAuthenticate.Execute()) {
            throw new UsageException(tfaAuthenticate.GetResponse().GetStatus().Message);
        }
        return tfaAuthenticate.getTransactionId();
    }

    public boolean sendRecoveryEmail(String loginId) throws Exception {
        TFAAuthenticate tfaAuthenticate = TFAAuthenticate.createRecoveryEmailRequest(loginId);
        // Returns true on success or throws a plain Exception carrying the status message.
        if (!tfaAuthenticate.Execute()) {
            throw new Exception(tfaAuthenticate.GetResponse().GetStatus().Message);
        }
        return true;
    }

    private void parseTokenResponseError(TokenResponse response) throws BadRequestException, ServerErrorException, InvalidRefreshTokenException, UnknownException {
        // Maps a failed token response to a typed exception and always throws; a null response
        // becomes ServerErrorException.
        if (response == null) {
            throw new ServerErrorException();
        }

        // With an error field set, codes 0, 2 and 3 are client errors unless the description
        // mentions an invalid or expired refresh token; for example code 2 with "Refresh token has
        // expired" gives InvalidRefreshTokenException. Codes 6 and 7 are server errors, 1 is an
        // invalid refresh token, and any other code such as 5 leaves the switch.
        if (response.GetError() != null && !response.GetError().isEmpty()) {
            int errorCode = response.GetErrorCode();
            switch (errorCode) {
                case 0:
                case 2:
                case 3:
                    Log.e(TAG, "GetAccessToken - Client/Request Error");
                    if(response.GetErrorDescription() != null && (response.GetErrorDescription().contains("Invalid refresh token")
                            || response.GetErrorDescription().contains("Refresh token has expired"))) {
                        throw new InvalidRefreshTokenException();
                    }
                    throw new BadRequestException();
                case 6:
                case 7:
                    Log.e(TAG, "GetAccessToken - Server Error");
                    throw new ServerErrorException();
                case 1:
                    throw new InvalidRefreshTokenException();
            }
        } else if (response.GetCopError() != null && response.GetCopError().GetRequestStatus() != null && response.GetCopError().GetRequestStatus().ErrorCodes.size() > 0) {
            String errorNo = response.GetCopError().GetRequestStatus().Errno;
            switch (errorNo) {
                case "400":
                    Log.e(TAG, "GetAccessToken - 400 Bad Request");
                    throw new BadRequestException();
                case "401":
                    Log.e(TAG, "GetAccessToken - 401 Unauthorized");
                    throw new InvalidRefreshTokenException();
            }
        }
        // Reached by unmatched codes and by responses carrying neither kind of error.
        throw new UnknownException("Unknown error occurred during token request.");
    }
}
