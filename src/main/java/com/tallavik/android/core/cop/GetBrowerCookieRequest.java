/*
 * Posts a form request to the native_sso path under the base URL and returns the raw reply text
 * from ApiRequestHelper. The body carries the access token, client id and uuid given to the
 * constructor, plus the fixed grant type "password" and scope "cop". Every field is set once in
 * the constructor, and execute only reads them, so repeated calls send the same body.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.ApiRequestHelper;
import com.tallavik.android.core.InvalidAccessTokenException;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogFormatter;
import okhttp3.Request;

public class GetBrowerCookieRequest extends OAuthRequest {

    private Request request;
    private String finalUrl;
    private String grant_type;
    private String client_id;
    private SSILoginResponse response;
    private String scope;
    private String accessToken;
    private String uuid;
    public GetBrowerCookieRequest(String accessToken,String client_id,String uuid) {

        // The full address is resolved once here, not on each execute.
        finalUrl = URL.concat("/services/native_sso");
        grant_type="password";
        this.accessToken=accessToken;
        this.client_id=client_id;
        scope="cop";
        this.uuid=uuid;
    }
    /**
     * The declared exceptions can only come from the ApiRequestHelper call, because each put below
     * catches its own JSONException.
     */
    public String execute() throws IOException, InvalidAccessTokenException, Requires2FaException, UnauthorizedException, WSException, UsageException {

        JSONObject postData  = new JSONObject();

        // Each put has its own try, so a JSONException on one key is logged and the remaining keys
        // are still added.
        try {
            postData.put("grant_type", grant_type);
        } catch (JSONException e) {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        try {
            postData.put("client_id",client_id);
        } catch (JSONException e) {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        try {
            postData.put("scope",scope);
        } catch (JSONException e) {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        try {
            // With org.json, putting a null value removes the key, so a null uuid or token is
            // simply left out of the body.
            postData.put("uuid",uuid);
        } catch (JSONException e) {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        try {
            postData.put("token",accessToken);
        } catch (JSONException e) {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        HashMap<String, String> headers = new HashMap<>();
        // The header declares a form-encoded body. Turning the JSON fields into form fields is
        // left to rawFormPostRawUrl.
        headers.put("Content-Type", "application/x-www-form-urlencoded");


        // The reply is returned as an unparsed string; 200 is passed with the URL and headers.
        return ApiRequestHelper.rawFormPostRawUrl(finalUrl, 200, postData, headers);


    }


    public SSILoginResponse getResponse() {
        return response;
    }
}
