package com.tallavik.android.auth.model;

/** The email address is not well formed or not known. */
public class InvalidEmailException extends Exception {

    public InvalidEmailException() {
        super("The email address is not well formed or not known.");
    }
}
