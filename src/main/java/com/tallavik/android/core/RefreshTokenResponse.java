package com.tallavik.android.core;

/** The outcome of refreshing the session token. */
public enum RefreshTokenResponse {
    SUCCESS,
    FAILED,
    FAILED_NEED_ACTIVITY,
    FAILED_NO_NETWORK,
    FAILED_PASSWORD_MISMATCH
}
