/*
 * Holds response headers together with the parsed WebAuthn public key.
 */
package com.tallavik.android.auth.model;

import okhttp3.Headers;

public class MakeOrAssertGetCredentialsResponse {
  public Headers headers;
  public WebauthnPublicKey publicKey;
}
