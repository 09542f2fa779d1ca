package com.tallavik.android.core;

/**
 * The account has no two-factor method set up.
 */
public class TfaNotSetupException extends Exception {

    public TfaNotSetupException() {
        super("Two-factor authentication is not set up");
    }
}
