package com.tallavik.android.auth.model;

import unnamed.RequestHeaders;

/**
 * Holds request headers together with a WebAuthn public key.
 */
public class MakeOrAssertGetCredentialsResponse {
  public RequestHeaders headers;
  public WebauthnPublicKey publicKey;
}
