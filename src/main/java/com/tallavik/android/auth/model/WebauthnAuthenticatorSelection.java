/*
 * Holds the authenticator preferences sent with a WebAuthn registration request.
 */
package com.tallavik.android.auth.model;

public class WebauthnAuthenticatorSelection {
    public String authenticatorAttachment;

    public boolean requireResidentKey;

    public String userVerification;
}
