/*
 * Wraps the WebAuthn publicKey options as a raw JSON object.
 */
package com.tallavik.android.auth.model;

import org.json.JSONObject;

public class PublicKeyCredentialCreationOptions {
  
  JSONObject publicKey;
  
}
