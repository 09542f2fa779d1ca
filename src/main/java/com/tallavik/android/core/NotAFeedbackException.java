/*
 * Checked exception that only carries the message it is given.
 */
package com.tallavik.android.core;

public class NotAFeedbackException extends Exception {

    public NotAFeedbackException(String message) {
        super(message);
    }
}
