/*
 * Holds the id and type of one allowed WebAuthn credential.
 */
package com.tallavik.android.auth.model;

public class WebauthnCredentials {

    public String id;
    public String type;
}
