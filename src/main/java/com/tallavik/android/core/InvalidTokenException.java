package com.tallavik.android.core;

/**
 * Exception is thrown when user executes an operation that requires user token
 * and the token is invalid or expired.
 */
public class InvalidTokenException extends Exception {

    private static final long serialVersionUID = 1798773417025135315L;

    public InvalidTokenException() {
        super("The user token is invalid or expired");
    }
}
