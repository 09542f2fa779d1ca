package com.tallavik.android.core;

/**
 * The two-factor check failed.
 */
public class TFAFailed extends Exception {

    public TFAFailed() {
        super("Two-factor authentication failed");
    }
}
