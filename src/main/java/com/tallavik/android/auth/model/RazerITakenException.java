package com.tallavik.android.auth.model;

/** The Razer ID is taken by another account. */
public class RazerITakenException extends Exception {

    public RazerITakenException() {
        super("The Razer ID is taken by another account.");
    }
}
