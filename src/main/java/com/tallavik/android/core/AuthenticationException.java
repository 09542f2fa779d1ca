/*
 * Authentication failure raised as a CopException, built from either a message or a CopResponse
 * that is passed to the parent.
 */
package com.tallavik.android.core;

import com.tallavik.android.core.cop.CopResponse;

public class AuthenticationException extends CopException {
    private static final long serialVersionUID = -950171774250886835L;

    public AuthenticationException(String detailMessage) {
        super(detailMessage);
    }

    public AuthenticationException(CopResponse copResponse) {
        super(copResponse);
    }
}
