/*
 * Holds the WebAuthn public-key options: challenge, relying party, user, allowed credentials,
 * accepted algorithms, attestation, timeout and authenticator preferences.
 */
package com.tallavik.android.auth.model;

import java.util.List;

public class WebauthnPublicKey {

    public String challenge;
    public String rpId;
    public List<WebauthnCredentials> allowCredentials;
    public long timeout;
    public String attestation;
    public List<WebauthnPublicKeyParam> pubKeyCredParams;
    public WebauthnRp rp;
    public WebauthnUser user;
    public WebauthnAuthenticatorSelection authenticatorSelection;
}
