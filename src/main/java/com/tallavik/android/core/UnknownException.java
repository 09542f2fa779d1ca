package com.tallavik.android.core;

/**
 * The server's answer could not be matched to any known outcome.
 */
public class UnknownException extends Exception {

    public UnknownException(String message) {
        super(message);
    }
}
