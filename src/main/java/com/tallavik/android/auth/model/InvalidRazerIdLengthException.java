package com.tallavik.android.auth.model;

/** The Razer ID is too short or too long. */
public class InvalidRazerIdLengthException extends Exception {

    public InvalidRazerIdLengthException(String message) {
        super(message);
    }
}
