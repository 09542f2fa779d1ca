package com.tallavik.android.core;

/**
 * The server refused the request's credentials (HTTP 401).
 */
public class UnauthorizedException extends Exception {

    public UnauthorizedException(String message) {
        super(message);
    }
}
