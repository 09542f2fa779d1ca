/*
 * Holds OAuth token fields read from a JSON reply and writes them back to JSON. Missing string
 * fields become empty strings through optString.
 */
package com.tallavik.android.core.cop;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogFormatter;

public class Token
{
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String TOKEN_TYPE = "token_type";
    private static final String SCOPE = "scope";
    private static final String EXPIRES_IN = "expires_in";

    public String refreshToken = "", accessToken = "", tokenType = "", scope = "";
    public long expiry = 0;

    public Token() { }

    public Token(String json) throws JSONException
    {
        JSONObject obj = new JSONObject(json);
        refreshToken = obj.optString(REFRESH_TOKEN);
        accessToken = obj.optString(ACCESS_TOKEN);
        tokenType = obj.optString(TOKEN_TYPE);
        scope = obj.optString(SCOPE);
        // expires_in is read as seconds from now and stored as an absolute time in milliseconds. A
        // value of 3600 at time T gives T + 3,600,000, and a missing value gives 0, so expiry
        // equals the current time.
        expiry = TimeUnit.SECONDS.toMillis(obj.optLong(EXPIRES_IN)) + System.currentTimeMillis();
    }

    /**
     * Same reading as the String constructor, for an already parsed object.
     */
    public Token(JSONObject obj) throws JSONException
    {
        refreshToken = obj.optString(REFRESH_TOKEN);
        accessToken = obj.optString(ACCESS_TOKEN);
        tokenType = obj.optString(TOKEN_TYPE);
        scope = obj.optString(SCOPE);
        expiry = TimeUnit.SECONDS.toMillis(obj.optLong(EXPIRES_IN)) + System.currentTimeMillis();
    }

    /**
     * The absolute expiry in milliseconds is written under the expires_in key. A JSONException is
     * only logged, and whatever was put so far is returned.
     */
    public String getJsonString()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(REFRESH_TOKEN, refreshToken);
            jsonObject.put(ACCESS_TOKEN, accessToken);
            jsonObject.put(TOKEN_TYPE, tokenType);
            jsonObject.put(SCOPE, scope);
            jsonObject.put(EXPIRES_IN, expiry);
        }
        catch (JSONException e)
        {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        return jsonObject.toString();
    }
}
