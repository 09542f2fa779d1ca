/*
 * Holds the relying party's id, name and icon for WebAuthn.
 */
package com.tallavik.android.auth.model;

public class WebauthnRp {

    public String icon;
    public String id;
    public String name;
}
