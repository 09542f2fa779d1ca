/*
 * Checked exception for a malformed request; its only constructor sets one fixed message.
 */
package com.tallavik.android.core;

public class BadRequestException extends Exception {
    private static final long serialVersionUID = 5125412514441L;

    public BadRequestException() {
        super("Request was malformed.");
    }
}
