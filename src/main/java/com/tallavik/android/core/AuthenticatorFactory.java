package com.tallavik.android.core;

import android.content.Context;

/** Creates the authenticator for an authenticator type; NONE has none. */
public class AuthenticatorFactory {

    public static IAuthenticator getInstance(Context context, int serviceCode, AuthenticatorType type) {
        if (type == AuthenticatorType.COMMS)
            return new CommsAuthenticator(context, serviceCode);
        return null;
    }
}
