package com.tallavik.android.core.cop;

import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.core.ApiRequestHelper;
import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.InvalidTokenException;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SynapseSDK;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FormBody;
import unnamed.FormBodyBuilder;
import unnamed.RequestBuilder;
import unnamed.HttpRequest;
import unnamed.Guard;

/**
 * Builds and runs OAuth token requests against URL plus "/token" or "/nativeappauth", keeping the
 * outcome in m_response.
 */
public class TokenRequest extends OAuthRequest {

    private static final String TAG = "TokenRequest";

    private static final String GRANT_TYPE = "grant_type";
    private static final String REFRESH_TOKEN = "refresh_token";

    HttpRequest request = null;
    TokenResponse m_response = new TokenResponse();

    private static final String CLIENT_ID = "client_id";

    /**
     * Exchanges an assertion for a token with the "razer_jwt_bearer" grant; nothing is sent until
     * Execute runs.
     */
    public TokenRequest(String facebookToken) {
        FormBodyBuilder bodyBuilder = new FormBodyBuilder(9);
        bodyBuilder.addPair(GRANT_TYPE, "razer_jwt_bearer");
        bodyBuilder.addPair("assertion", facebookToken);
        bodyBuilder.addPair(CLIENT_ID, SynapseSDK.GetInstance().GetOAuthClientId());
        bodyBuilder.addPair("device_name", getDeviceName());

        FormBody body = bodyBuilder.toCollections();

        RequestBuilder requestBuilder = createRequestBuilder();
        requestBuilder.setUrl(URL.concat("/token"));
        requestBuilder.setMethod("POST", body);
        request = new HttpRequest(requestBuilder);
    }

    /**
     * Password grant that also asks for a refresh token ("1"); the uuid and token values are
     * posted as given.
     */
    public TokenRequest(String m_multiCurrency_id, String token) throws InvalidTokenException {
        try {
            FormBodyBuilder bodyBuilder = new FormBodyBuilder(9);
            bodyBuilder.addPair(GRANT_TYPE, "password");
            bodyBuilder.addPair(REFRESH_TOKEN, "1");
            bodyBuilder.addPair(CLIENT_ID, SynapseSDK.GetInstance().GetOAuthClientId());
            bodyBuilder.addPair("uuid", m_multiCurrency_id);
            bodyBuilder.addPair("token", token);
            bodyBuilder.addPair("scope", SynapseSDK.GetInstance().GetScope());
            bodyBuilder.addPair("device_name", getDeviceName());

            FormBody body = bodyBuilder.toCollections();

            RequestBuilder builder = createRequestBuilder();
            builder.setUrl(URL.concat("/token"));
            builder.setMethod("POST", body);
                    builder.addHeader("CONTENT_TYPE","application/x-www-form-urlencoded");
            request = new HttpRequest(builder);
        } catch (NullPointerException e) {
            Guard.fail();
            throw null;
        }

    }

    /**
     * Static one-shot form of the jwt bearer exchange; any JSON error while building the request
     * or reading the reply becomes a UsageException.
     */
    public static Token getOauthToken(String assertion) throws WSException, UsageException, UnauthorizedException, IOException {
        JSONObject json = new JSONObject();
        JSONObject responseJson;
        try {
            json.put(GRANT_TYPE, "razer_jwt_bearer");
            json.put("assertion", assertion);
            json.put(CLIENT_ID, SynapseSDK.GetInstance().GetOAuthClientId());
            json.put("device_name", getDeviceName());
            String url = URL.concat("/token");
            // A status of 200 is passed as the expected code for this post.
            String json_response = ApiRequestHelper.rawFormBodyPostRawUrl(url, 200, json, null);
            responseJson = new JSONObject(json_response);
            return new Token(responseJson);
        } catch (JSONException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            throw new UsageException(e.getMessage());
        }
    }

    /**
     * Returns the raw response text without parsing it, so callers have to interpret both success
     * and error bodies themselves.
     */
    public static String getThirdPartyTokens(String refreshToken, String clientId, String[] scope, String clientSecret) throws IOException {
        FormBodyBuilder builder = new FormBodyBuilder(9);
        builder.addPair(GRANT_TYPE, "native_app_auth");
        builder.addPair(CLIENT_ID, clientId);
        builder.addPair(REFRESH_TOKEN, refreshToken);

        // client_secret is added only when it is non-empty, so public clients send no secret field
        // at all.
        if (!TextUtils.isEmpty(clientSecret)) {
            builder.addPair("client_secret", clientSecret);
        }
        // Joins the scopes with single spaces and no trailing space; {"a","b"} gives "a b", and an
        // empty array gives "". A null array throws.
        StringBuffer scopeBuilder = new StringBuffer();
        for (int i = 0; i < scope.length; i++) {
            scopeBuilder.append(scope[i]);
            if (i < scope.length - 1) {
                scopeBuilder.append(" ");
            }

        }
        builder.addPair("scope", scopeBuilder.toString());
        FormBody body = builder.toCollections();
        RequestBuilder requestBuilder = createRequestBuilder();
        requestBuilder.setUrl(URL.concat("/nativeappauth"));
        requestBuilder.setMethod("POST", body);
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        HttpRequest httpRequest = new HttpRequest(requestBuilder);
        return HttpUtility.getInstance().getStringResponse(httpRequest);
    }

    /**
     * IOException reaches the caller, while any other failure is only logged and reported as
     * false.
     */
    public boolean Execute() throws IOException {
        try {
            HttpUtility httpUtlity = HttpUtility.getInstance();
            String jsonData = httpUtlity.getStringResponse(request);
                // Parse leaves success false on an error body, and SetError then replaces the
                // parsed error string with the whole raw body.
                m_response.Parse(jsonData);
                if (!m_response.IsSuccess()) {
                    m_response.SetError(jsonData);
                }

        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "Execute failed", e);
        }

        return m_response.IsSuccess();
    }

    /**
     * Behaves the same as Execute.
     */
    public boolean Executev2() throws IOException {
        try {
            HttpUtility httpUtlity = HttpUtility.getInstance();
            String jsonData = httpUtlity.getStringResponse(request);
            m_response.Parse(jsonData);
            if (!m_response.IsSuccess()) {
                m_response.SetError(jsonData);
            }

        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "Execute failed", e);
        }

        return m_response.IsSuccess();
    }

    public TokenResponse GetResponse() {
        return m_response;
    }



}
