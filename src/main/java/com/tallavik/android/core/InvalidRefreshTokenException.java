/*
 * Checked exception holding only a serial version id and no message.
 */
package com.tallavik.android.core;

public class InvalidRefreshTokenException extends Exception {
    private static final long serialVersionUID = -950171774250886835L;
}
