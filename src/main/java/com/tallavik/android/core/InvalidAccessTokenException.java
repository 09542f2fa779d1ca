/*
 * Checked exception for an invalid access token, created with or without a message.
 */
package com.tallavik.android.core;

public class InvalidAccessTokenException extends Exception {

    public InvalidAccessTokenException() {
    }

    private static final long serialVersionUID = -950171774250886835L;

    public InvalidAccessTokenException(String message) {
        super(message);
    }
}
