package com.tallavik.android.auth.certificate;

/** How the signed-in account was reached: not at all (anonymous), by signing in or by signing up. */
public enum AUTHENTICATION_METHOD {
    NONE,
    SIGNIN,
    SIGNUP
}
