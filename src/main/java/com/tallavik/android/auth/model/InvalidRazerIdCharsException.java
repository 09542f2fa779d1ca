package com.tallavik.android.auth.model;

/** The Razer ID holds characters that are not allowed. */
public class InvalidRazerIdCharsException extends Exception {

    public InvalidRazerIdCharsException(String message) {
        super(message);
    }
}
