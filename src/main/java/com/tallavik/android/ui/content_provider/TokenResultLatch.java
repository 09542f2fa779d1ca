package com.tallavik.android.ui.content_provider;

import java.util.concurrent.CountDownLatch;

/** Waits for the user's decision on the authorise screen, and carries its token or error back. */
public class TokenResultLatch extends CountDownLatch {
    public String accessToken;
    public String refreshToken;
    public long expiryTime;
    public String[] acceptedScopes;
    public String error;

    public TokenResultLatch(int count) {
        super(count);
    }
}
