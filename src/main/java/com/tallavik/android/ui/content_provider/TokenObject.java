package com.tallavik.android.ui.content_provider;

/** The token that the authorise screen obtained for the asking app, with its expiry and scopes. */
public class TokenObject {
    public String accessToken;
    public String refreshToken;
    public long expiryTime;
    public String[] grantedScopes;
}
