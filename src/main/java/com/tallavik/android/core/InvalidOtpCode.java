package com.tallavik.android.core;

/**
 * The one-time code entered was not accepted.
 */
public class InvalidOtpCode extends Exception {

    public InvalidOtpCode() {
        super("Invalid one-time code");
    }
}
