package com.tallavik.android.auth.certificate.exceptions;

/** A certificate call made where it cannot run (the UI thread) or with data it cannot read. */
public class CustomRuntimeException extends RuntimeException {

    public CustomRuntimeException(String message) {
        super(message);
    }

    public CustomRuntimeException(Throwable cause) {
        super(cause);
    }
}
