/*
 * Holds the reply to a credential-creation post: user id, creation timestamp, tokens, and a result
 * code with message.
 */
package com.tallavik.android.auth.model;

import com.google.gson.Gson;

public class WebauthnMakeCredentialsPostResponse {
    public String uuid;
    public long create_ts;
    public String otptoken;
    public String otp_token_enc;
    public String accesstoken;

    public int code;
    public String message;

    private static Gson gson = new Gson();


}
