/*
 * Fetches terms-of-service documents from the TOS service with JSON POST requests. Both methods
 * build a body carrying the formatted service code from SynapseAuthenticationConfig. Each picks
 * the staging or production base from the KEY_BOOLEAN_USE_TEST_SERVER flag in ConfigurationHelper,
 * posts expecting status 200, and parses the reply as JSON. getTOS identifies the user by email
 * with no authorization header and asks for HTML. getAuthenticatedTos sends the logged-in JWT as a
 * bearer token to the consent path and asks for JSON.
 */
package com.tallavik.android.auth.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.core.ApiRequestHelper;
import com.tallavik.android.core.InvalidRefreshTokenException;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.ServerErrorException;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TosModel {
    private static final String TAG = "TosModel";

    public static JSONObject getTOS(
            Context context,
            String email,
            String scope) throws WSException, UsageException, UnauthorizedException, IOException {
        JSONObject postParams = new JSONObject();
        // A failure while building the body is only logged, and the request still goes out with
        // whatever fields were added.
        try {
            // Depends on createSdk having set the service code; before that, this sends "00".
            postParams.put("service_code", SynapseAuthenticationConfig.getFormattedServiceCode());
            postParams.put("unique_token", email);
            //If you want to support HTML
            postParams.put("tos_content_type", "text/html");
            if (!TextUtils.isEmpty(scope))
                postParams.put("scope", scope);
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        ConfigurationHelper configurationHelper = ConfigurationHelper.getInstance(context);
        boolean isTestServer = configurationHelper.getBoolean("KEY_BOOLEAN_USE_TEST_SERVER");
        String TOS_ENDPOINT = isTestServer ? SynapseAuthenticationConfig.TOS_ENDPOINT_STAGING : SynapseAuthenticationConfig.TOS_ENDPOINT_PROD;
        String post = ApiRequestHelper.rawPostRawUrl(TOS_ENDPOINT +
                        "/tos",
                200,
                postParams,
                null);
        // A reply that is not a JSON object becomes a WSException with status 500 carrying the raw
        // body.
        try {
            return new JSONObject(post);
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new WSException(HttpURLConnection.HTTP_INTERNAL_ERROR, post);
        }
    }

    public static JSONObject getAuthenticatedTos(Context context)
            throws WSException, UsageException, UnauthorizedException, IOException, InvalidRefreshTokenException, ServerErrorException, NotLoggedInException {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("service_code", SynapseAuthenticationConfig.getFormattedServiceCode());
            postParams.put("tos_content_type", "application/json");
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is fetched at call time, so each request carries the JWT of the current login.
        headers.put("Authorization", "Bearer " + CertAuthenticationModel.getInstance().getLoggedInJWTToken());

        ConfigurationHelper configurationHelper = ConfigurationHelper.getInstance(context);
        boolean isTestServer = configurationHelper.getBoolean("KEY_BOOLEAN_USE_TEST_SERVER");
        String TOS_ENDPOINT = isTestServer ? SynapseAuthenticationConfig.TOS_ENDPOINT_STAGING : SynapseAuthenticationConfig.TOS_ENDPOINT_PROD;
        String post = ApiRequestHelper.rawPostRawUrl(TOS_ENDPOINT +
                        "/user/tos_consent",
                200,
                postParams,
                headers);
        try {
            return new JSONObject(post);
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new WSException(HttpURLConnection.HTTP_INTERNAL_ERROR, post);
        }
    }
}
