package com.tallavik.android.auth.certificate.exceptions;

/** No certificate could be made or renewed for the account; the message says why. */
public class CannotGenerateCertException extends Exception {

    public CannotGenerateCertException(String message) {
        super(message);
    }
}
