/*
 * LoginCopException subtype created empty, from a LoginResponse passed up to the parent, or from a
 * registration key stored in the inherited m_registrationKey.
 */
package com.tallavik.android.core;

import com.tallavik.android.core.cop.LoginResponse;

public class LoginIDNotVerifiedException extends LoginCopException {
    private static final long serialVersionUID = -950171774250886835L;


    public LoginIDNotVerifiedException() {}
    public LoginIDNotVerifiedException(LoginResponse resp) {
        super(resp);
    }

    public LoginIDNotVerifiedException(String regKey) {
        m_registrationKey = regKey;
    }
}
