package com.tallavik.android.core;

import com.tallavik.android.core.cop.LoginResponse;

/**
 * A refused login; keeps the registration key of the account that the server named, if any.
 */
public class LoginCopException extends AuthenticationException {
    private static final long serialVersionUID = 2283714421309915316L;

    protected String m_registrationKey;

    public LoginCopException() {
        super("Login refused");
    }

    public LoginCopException(LoginResponse resp) {
        super(resp);
        m_registrationKey = resp.GetRegistrationKey();
    }

    public String GetRegistrationKey() {
        return m_registrationKey;
    }
}
