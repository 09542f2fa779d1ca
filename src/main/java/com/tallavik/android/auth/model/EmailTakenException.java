package com.tallavik.android.auth.model;

/** The email address already belongs to an account. */
public class EmailTakenException extends Exception {

    public EmailTakenException() {
        super("The email address already belongs to an account.");
    }
}
