/*
 * Checked exception for a conflict with account manager storage, with an optional message.
 */
package com.tallavik.android.auth.model;

public class ConflictWithAccountManagerStorageException extends Exception {
    public ConflictWithAccountManagerStorageException(String s) {
        super(s);
    }

    public ConflictWithAccountManagerStorageException() {
        super();
    }
}
