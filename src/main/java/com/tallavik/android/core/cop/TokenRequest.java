/*
 * Builds OAuth token calls as form-encoded POSTs against paths under the inherited URL. The two
 * constructors prepare one Request for either an assertion grant or a password grant. Execute then
 * sends that Request through HttpUtility and parses the body into the TokenResponse in m_response,
 * which GetResponse hands back. Callers therefore construct the object, call Execute or Executev2,
 * then read GetResponse. The static methods skip this state and send at once: getOauthToken
 * returns a parsed Token, and getThirdPartyTokens returns the raw reply string.
 */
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

import unnamed.Guard;
import okhttp3.Request;
import okhttp3.FormBody;

public class TokenRequest extends OAuthRequest {

    private static final String TAG = "TokenRequest";

    private static final String GRANT_TYPE = "grant_type";
    private static final String REFRESH_TOKEN = "refresh_token";

    /**
     * Set by a constructor and sent by Execute or Executev2; nothing else assigns it.
     */
    Request request = null;
    /**
     * Created with the object and filled in place by Execute, so GetResponse returns this same
     * instance before and after sending.
     */
    TokenResponse m_response = new TokenResponse();

    private static final String CLIENT_ID = "client_id";

    /**
     * Assertion grant: the caller's token goes in the assertion field, with the client id from the
     * SynapseSDK singleton and the device name. No scope is sent.
     */
    public TokenRequest(String facebookToken) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add(GRANT_TYPE, "razer_jwt_bearer");
        bodyBuilder.add("assertion", facebookToken);
        bodyBuilder.add(CLIENT_ID, SynapseSDK.GetInstance().GetOAuthClientId());
        bodyBuilder.add("device_name", getDeviceName());

        FormBody body = bodyBuilder.build();

        Request.Builder requestBuilder = createRequestBuilder();
        requestBuilder.url(URL.concat("/token"));
        requestBuilder.method("POST", body);
        request = requestBuilder.build();
    }

    /**
     * Password grant that also sends refresh_token=1, the given id as uuid, the token and the SDK
     * scope.
     */
    public TokenRequest(String m_multiCurrency_id, String token) throws InvalidTokenException {
        try {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            bodyBuilder.add(GRANT_TYPE, "password");
            bodyBuilder.add(REFRESH_TOKEN, "1");
            bodyBuilder.add(CLIENT_ID, SynapseSDK.GetInstance().GetOAuthClientId());
            bodyBuilder.add("uuid", m_multiCurrency_id);
            bodyBuilder.add("token", token);
            bodyBuilder.add("scope", SynapseSDK.GetInstance().GetScope());
            bodyBuilder.add("device_name", getDeviceName());

            FormBody body = bodyBuilder.build();

            Request.Builder builder = createRequestBuilder();
            builder.url(URL.concat("/token"));
            builder.method("POST", body);
                    builder.addHeader("CONTENT_TYPE","application/x-www-form-urlencoded");
            request = builder.build();
        } catch (NullPointerException e) {
            Guard.fail();
            throw null;
        }

    }

    /**
     * Sends the same fields as the assertion constructor, but as a JSONObject through
     * ApiRequestHelper, and builds a Token from the reply. A JSONException from filling the object
     * or from parsing the reply is logged and rethrown as UsageException.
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
            String json_response = ApiRequestHelper.rawFormBodyPostRawUrl(url, 200, json, null);
            responseJson = new JSONObject(json_response);
            return new Token(responseJson);
        } catch (JSONException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            throw new UsageException(e.getMessage());
        }
    }

    public static String getThirdPartyTokens(String refreshToken, String clientId, String[] scope, String clientSecret) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add(GRANT_TYPE, "native_app_auth");
        builder.add(CLIENT_ID, clientId);
        builder.add(REFRESH_TOKEN, refreshToken);

        // client_secret is sent only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(clientSecret)) {
            builder.add("client_secret", clientSecret);
        }
        // Joins the scopes with single spaces and no trailing space: {"a","b"} gives "a b", one
        // entry gives just that entry, and an empty array gives an empty scope.
        StringBuffer scopeBuilder = new StringBuffer();
        for (int i = 0; i < scope.length; i++) {
            scopeBuilder.append(scope[i]);
            if (i < scope.length - 1) {
                scopeBuilder.append(" ");
            }

        }
        builder.add("scope", scopeBuilder.toString());
        FormBody body = builder.build();
        Request.Builder requestBuilder = createRequestBuilder();
        requestBuilder.url(URL.concat("/nativeappauth"));
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        Request httpRequest = requestBuilder.build();
        return HttpUtility.getInstance().getStringResponse(httpRequest);
    }

    /**
     * IOException is rethrown so callers can tell a transport failure apart. Any other exception,
     * such as a JSONException from Parse, is only logged, and the method then returns whatever
     * IsSuccess already held. When the parse reports failure, the whole raw body replaces the
     * error string, so GetError returns the body rather than the error field.
     */
    public boolean Execute() throws IOException {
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

    /**
     * Follows the same steps and error handling as Execute.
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
