package com.tallavik.android.core;

/**
 * The API was called in a way it does not support, or the server answered in a format it does not expect.
 */
public class UsageException extends Exception {

    public UsageException(String message) {
        super(message);
    }
}
