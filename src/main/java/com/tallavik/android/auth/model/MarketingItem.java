/*
 * Models one marketing email option and wraps the email-preference service calls around it. Each
 * call picks the production or staging base URL from the configuration flag, sends a bearer token,
 * and parses JSON through the shared request helper. Consent state is also cached under one key in
 * a private preference file. The network check writes that key only when consent is true, the
 * setter writes it either way, and the cache reader exposes it as three states.
 */
package com.tallavik.android.auth.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.core.ApiRequestHelper;
import com.tallavik.android.core.InvalidRefreshTokenException;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.RazerBackedStandardsSynapseHelper;
import com.tallavik.android.core.ServerErrorException;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketingItem {
    private static final String KEY_HAS_MARKETING_CONSENT = "KEY_HAS_MARKETING_CONSENT";

    private static final String TAG = "MarketingItem";

    public MarketingItem(){

    }

    /**
     * Each field is read in its own try, so a missing or mistyped key only logs. That field keeps
     * its default (null, 0 or false) and later fields still load.
     */
    public MarketingItem(JSONObject jsonObject){
        try {
            id = jsonObject.getString("name");
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            Log.e(TAG, e.getMessage());
        }
        try {
            title = jsonObject.getString("description");
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            Log.e(TAG, e.getMessage());
        }
        try {
            description = jsonObject.getString("addition_description");
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            Log.e(TAG, e.getMessage());
        }

        try {
            order = jsonObject.getInt("order");
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            Log.e(TAG, e.getMessage());
        }

        try {
            // Any positive value counts as checked; 0 or a negative value leaves it unchecked.
            checked = jsonObject.getInt("default_checked") > 0;
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            Log.e(TAG, e.getMessage());
        }

    }

    public boolean checked;
    public String id;
    public int order;
    public String title;

    public String description;

    /**
     * Returns null, not an empty list, when the response is neither a JSON array nor an object; an
     * empty array gives an empty list. Exceptions from the fallback request propagate to the
     * caller.
     */
    public static List<MarketingItem> getMarketingItems(Context context) throws WSException, UsageException, UnauthorizedException, IOException, JSONException {
        List<MarketingItem> ret = null;
        String accessToken = CertAuthenticationModel.getInstance().getLoggedInJWTToken();
        String url = "https://emailpreference.api.example";
        if (ConfigurationHelper.getInstance(context).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER")) {
            url = "https://emailpreference-staging.api.example";
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept","application/json");
        headers.put("Authorization","Bearer " + accessToken);

        String langauge = RazerBackedStandardsSynapseHelper.getBackendFriendlyLanguage();
        Object jobj = null;
        // The first request asks for the language-specific list capped at 7 items. If it throws a
        // WSException, that is logged and one retry goes to the general path with the same
        // headers.
        try {
            jobj = ApiRequestHelper.jsonGet(url
                     + "/api/v1/appname/lang/"+langauge+"/limit/7", 200,
                    null, headers);
        }catch (WSException e){
            Log.e(TAG, Log.getStackTraceString(e));
            jobj = ApiRequestHelper.jsonGet(url + "/api/v1/appname", 200,
                    null, headers);
        }
        if(jobj instanceof JSONArray){
            ret = new ArrayList<>();
            JSONArray jsonArray = (JSONArray)jobj;
            // Creates one item per array element. getJSONObject throws JSONException when an
            // element is not an object, which aborts the whole list.
            for (int i = 0, count = jsonArray.length(); i < count; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MarketingItem mi = new MarketingItem(jsonObject);
                ret.add(mi);
            }
        }else if(jobj instanceof JSONObject){
            ret = new ArrayList<>();
            JSONObject jsonObject = (JSONObject)jobj;
            MarketingItem mi = new MarketingItem(jsonObject);
            ret.add(mi);
        }


        return ret;
    }

    /**
     * Uses the supplied token when it is non-empty, otherwise the logged-in token. The result is
     * the server's has_consent flag, and a missing or non-boolean flag yields false. The response
     * is cast to JSONObject, so the endpoint must return an object.
     */
    public static boolean hasBeenShownMakertingConsent(Context context, String providedAcceses) throws IOException, UnauthorizedException, WSException, UsageException {



        String accesToken = TextUtils.isEmpty(providedAcceses)?CertAuthenticationModel.getInstance().getLoggedInJWTToken():providedAcceses;
        String url = "https://emailpreference.api.example";
        if (ConfigurationHelper.getInstance(context).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER")) {
            url = "https://emailpreference-staging.api.example";
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept","application/json");
        headers.put("Authorization","Bearer " + accesToken);
        JSONObject jsonObject = (JSONObject) ApiRequestHelper.jsonGet(url + "/api/v1/user/newsletter_consent/", 200, null, headers);
        try {
            boolean value = jsonObject.getBoolean("has_consent");
            // Only true is stored, so a false answer never clears a true cached earlier.
            if (value) {
                // cache the consent flag
                final SharedPreferences pref = context.getSharedPreferences("CACHE_KEY_MARKETING", Context.MODE_PRIVATE);
                pref.edit().putBoolean(KEY_HAS_MARKETING_CONSENT, value).commit();
            }
            return value;
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Returns null when the key was never written, so callers can tell "unknown" apart from a
     * stored false.
     */
    public static Boolean hasBeenShownMarketingConsentCache(Context context) {
        Boolean value = null;
        final SharedPreferences pref = context.getSharedPreferences("CACHE_KEY_MARKETING", Context.MODE_PRIVATE);
        if (pref.contains(KEY_HAS_MARKETING_CONSENT))
            value = pref.getBoolean(KEY_HAS_MARKETING_CONSENT, false);

        return value;
    }

    /**
     * Posts the caller's selection unchanged. When it returns, the result is always true; failure
     * is reported only through the exceptions.
     */
    public static boolean saveNewsLetterSelection(Context context, JSONObject jSendJsonObject) throws IOException, UnauthorizedException, WSException, UsageException {
        String accessToken = CertAuthenticationModel.getInstance().getLoggedInJWTToken();
        String url = "https://emailpreference.api.example";
        if (ConfigurationHelper.getInstance(context).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER")) {
            url = "https://emailpreference-staging.api.example";
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept","application/json");
        headers.put("Authorization","Bearer " + accessToken);
        ApiRequestHelper.jsonPost(url + "/api/v1/newsletter/internal", 200, jSendJsonObject, headers);
        return true;
    }

    /**
     * Sends {"apps":[{}]}, an apps array holding one empty object, to the same endpoint as a
     * normal selection. Unlike the other calls, the token comes from the authentication model
     * after a refresh, so this call can also fail with login and refresh-token exceptions.
     */
    public static boolean saveNewsLetterSelectionDecline(Context context) throws NotLoggedInException, InvalidRefreshTokenException, ServerErrorException, IOException, UnauthorizedException, WSException, UsageException {

        JSONObject jSendJsonObject = new JSONObject();
        try {

            JSONObject appScopeJSONObject = new JSONObject();
            JSONArray scopeJSONArray = new JSONArray();
            scopeJSONArray.put(appScopeJSONObject);
            jSendJsonObject.put("apps", scopeJSONArray);
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        String accessToken = ModelCache.getInstance(context).getAuthenticationModel().refreshAndGetAccessToken();
        String url = "https://emailpreference.api.example";
        if (ConfigurationHelper.getInstance(context).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER")) {
            url = "https://emailpreference-staging.api.example";
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept","application/json");
        headers.put("Authorization","Bearer " + accessToken);

        ApiRequestHelper.jsonPost(url + "/api/v1/newsletter/internal", 200, jSendJsonObject, headers);
        return true;
    }

    /**
     * Writes the flag unconditionally, including false, which overwrites whatever the consent
     * check cached. commit writes synchronously.
     */
    public static void setMarketingHasBeenShown(Context context, boolean shown) {
        final SharedPreferences pref = context.getSharedPreferences("CACHE_KEY_MARKETING", Context.MODE_PRIVATE);
        pref.edit().putBoolean(KEY_HAS_MARKETING_CONSENT, shown).commit();
    }
}
