package com.tallavik.android.core;

/**
 * The third-party sign-in answered without an email address.
 */
public class UnableToExtactEmail extends Exception {

    public UnableToExtactEmail(String message) {
        super(message);
    }
}
