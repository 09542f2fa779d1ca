/*
 * Holds the WebAuthn user's id, name and display name.
 */
package com.tallavik.android.auth.model;

public class WebauthnUser {

    public String id;
    public String name;
    public String displayName;
}
