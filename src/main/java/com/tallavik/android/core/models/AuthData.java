/*
 * Holds one user's login state as a read-only record: identifier, session token, registration key,
 * SSO and OAuth credentials, OAuth login type, last login time and an optional OTP token. Values
 * are set only through the constructors and read back through plain getters, since no member
 * changes them afterwards.
 */
package com.tallavik.android.core.models;

/**
 * Authentication data used for user information
 */
public class AuthData implements Data {
    private String mUuid;
    private String mSessionToken;
    private String mRegistrationKey;
    private String mSSOCredentials;
    private String mOAuthCredentials;
    private String mOAuthLoginType;
    private long mLastLoginTimeMs;
    /**
     * Only the eight-argument constructor sets this; objects built with the seven-argument
     * constructor return null from getOTPToken.
     */
    private String mOTPToken;

    /**
     * Same as the eight-argument form minus the OTP token; use that form when a one-time-password
     * step produced a token, otherwise the token is not kept.
     */
    public AuthData (String uuid, String sessionToken, String registrationKey, String ssoCredentials, String oAuthCredentials, String loginType, long lastLoginTimeMs) {
        mUuid = uuid;
        mSessionToken = sessionToken;
        mRegistrationKey = registrationKey;
        mSSOCredentials = ssoCredentials;
        mOAuthCredentials = oAuthCredentials;
        mOAuthLoginType = loginType;
        mLastLoginTimeMs = lastLoginTimeMs;
    }

    public AuthData (String uuid, String sessionToken, String registrationKey, String ssoCredentials, String oAuthCredentials, String loginType, long lastLoginTimeMs, String otpToken) {
        mUuid = uuid;
        mSessionToken = sessionToken;
        mRegistrationKey = registrationKey;
        mSSOCredentials = ssoCredentials;
        mOAuthCredentials = oAuthCredentials;
        mOAuthLoginType = loginType;
        mLastLoginTimeMs = lastLoginTimeMs;
        mOTPToken = otpToken;
    }

    public long getLastLoginTimeMs() {
        return mLastLoginTimeMs;
    }

    public String getOAuthCredentials() {
        return mOAuthCredentials;
    }


    public String getOAuthLoginType() {
        return mOAuthLoginType;
    }

    public String getOTPToken () {
        return mOTPToken;
    }

    public String getRegistrationKey() {
        return mRegistrationKey;
    }

    public String getSSOCredentials() {
        return mSSOCredentials;
    }

    public String getSessionToken() {
        return mSessionToken;
    }

    public String getUuid() {
        return mUuid;
    }

}
