/*
 * Reads the app's manifest meta-data into static fields and uses them to create and configure the
 * SDK instance against either staging or production endpoints. createSdk must run first, because
 * getFormattedServiceCode reads the static service code it sets. That formatted code is passed to
 * certificate authentication during the same call, and TosModel also reads it. getUserAgent builds
 * the agent string handed to the SDK.
 */
package com.tallavik.android.auth.model;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.core.AuthenticatorType;
import com.tallavik.android.core.SynapseSDK;
import com.tallavik.android.core.cert.CertAuthentication;

import unnamed.UnreachableCode;

public class SynapseAuthenticationConfig {
    public static final String OAUTH_TEST_ENDPOINT = "https://oauth2-staging.vendor.example";
    public static final String OAUTH_PROD_ENDPOINT = "https://oauth2.vendor.example";
    public static final String SYNAPSE_TEST_ENDPOINT = "https://ec-staging.vendorzone.example";
    public static final String SYNAPSE_PROD_ENDPOINT = "https://ec.vendor.example";
    public static final String CERT_AUTH_PROD_ENPOINT = "https://csr-sign.vendorapi.example";
    public static final String CERT_AUTH_TEST_ENDPOINT = "https://csr-sign-staging.vendorapi.example";
    public static final String TOS_ENDPOINT_STAGING = "https://tos-staging.vendorapi.example";
    public static final String TOS_ENDPOINT_PROD = "https://tos.vendorapi.example";

    public static final String PUBSUB_STAGING = "https://pubsub-api-staging.vendorhub.example";
    public static final String PUBSUB_PROD = "https://pubsub-api.vendorhub.example";
    static final String PUBSUB_DOMAIN = "pubsub.vendorhub.example";

    public static final String ENDPOINT_PUB_SUB_TEMPORARY = "wss://" + PUBSUB_DOMAIN + "/ws";

    public static final String RAZER_ID_CHECK_PROD = "https://ec.vendor.example";
    public static final String RAZER_ID_CHECK_STAGING = "https://ec-staging.vendorzone.example";

    public static final String RAZER_ID_UTILS_PROD = "https://utils.vendorapi.example";
    public static final String RAZER_ID_UTILS_STAGING = "https://utils-staging.vendorapi.example";

    public static final String EMAIL_PREF_ENDPOINT_PROD = "https://emailpreference.vendorapi.example";
    public static final String EMAIL_PREF_ENDPOINT_STAGING = "https://emailpreference-staging.vendorapi.example";
    private static final String TAG = "Synapse";

    public static final String KEY_APP_ID = "synapse_app_id";
    public static final String KEY_SCOPES = "synapse_scopes";
    public static final String KEY_PROJECT_NAME = "synapse_project_name";
    public static final String KEY_SERVICE_CODE = "synapse_service_code";

    private static final String EXCEPTION_EMILY_CONFIG_MISSING_APP_ID = "Manifest missing Synapse App Id.";
    private static final String EXCEPTION_EMILY_CONFIG_MISSING_SCOPES = "Manifest missing Synapse Scopes.";
    private static final String EXCEPTION_EMILY_CONFIG_MISSING_PROJECT_NAME = "Manifest missing Synapse Project Name.";
    private static final String EXCEPTION_EMILY_CONFIG_MISSING_SERVICE_CODE = "Manifest missing Synapse Service Code.";

    /**
     * Filled by createSdk; until then it holds 0, which getFormattedServiceCode turns into "00".
     */
    public static int APP_SERVICE_CODE;
    public static String APP_CLIENT_ID;
    public static String APP_CLIENT_NAME;
    public static String APP_SCOPE;

    public static SynapseSDK createSdk(Context context, boolean isTestServer) {
        Context appContext = (Application)context.getApplicationContext();
        String serviceCode = null;
        try {
            // metaData is null when the manifest declares no meta-data, so the first bundle read
            // throws NullPointerException, which is caught below; fields not yet assigned keep
            // their earlier values.
            BaseBundle bundle =
                    appContext.getPackageManager().getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
            // -1 marks a missing service code and is checked right after the try.
            APP_SERVICE_CODE = bundle.getInt(KEY_SERVICE_CODE, -1);
            // The project name is read twice: into this local, which is used for validation and
            // createInstance, and into APP_CLIENT_NAME.
            serviceCode = bundle.getString(KEY_PROJECT_NAME, null);

            APP_CLIENT_ID = bundle.getString(KEY_APP_ID, null);

            APP_SCOPE = bundle.getString(KEY_SCOPES, null);
            APP_CLIENT_NAME =  bundle.getString(KEY_PROJECT_NAME, null);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ModelCache", Log.getStackTraceString(e));
        }
        catch (NullPointerException e){
            Log.e("ModelCache", Log.getStackTraceString(e));
        }
        // The checks run in this order and stop at the first missing value, reporting it and
        // returning null instead of an SDK.
        if(APP_SERVICE_CODE == -1){
            UnreachableCode.report(EXCEPTION_EMILY_CONFIG_MISSING_SERVICE_CODE);
            return null;
        }
        else if(serviceCode == null){
            UnreachableCode.report(EXCEPTION_EMILY_CONFIG_MISSING_PROJECT_NAME);
            return null;
        }
        else if(APP_CLIENT_ID == null){
            UnreachableCode.report(EXCEPTION_EMILY_CONFIG_MISSING_APP_ID);
            return null;
        }
        else if(APP_SCOPE == null) {
            UnreachableCode.report(EXCEPTION_EMILY_CONFIG_MISSING_SCOPES);
            return null;
        }
        String[] userProvidedScopes = new String[0];
        // The empty check keeps an empty scope string from becoming a one-element array, since
        // "".split(",") yields [""]; "openid,email" gives two scopes.
        if(!TextUtils.isEmpty(SynapseAuthenticationConfig.APP_SCOPE))
            userProvidedScopes =  SynapseAuthenticationConfig.APP_SCOPE.split(",");

        String SYNAPSE_ENDPOINT;
        String OAUTH_ENDPOINT;

        if(isTestServer){
            SYNAPSE_ENDPOINT = SYNAPSE_TEST_ENDPOINT;
            OAUTH_ENDPOINT = OAUTH_TEST_ENDPOINT;
        }
        else{
            SYNAPSE_ENDPOINT = SYNAPSE_PROD_ENDPOINT;
            OAUTH_ENDPOINT = OAUTH_PROD_ENDPOINT;
        }

        // Must follow the manifest read, because getFormattedServiceCode reads APP_SERVICE_CODE.
        CertAuthentication.initialize(isTestServer, CERT_AUTH_PROD_ENPOINT,
                CERT_AUTH_TEST_ENDPOINT, getFormattedServiceCode());
        Log.d(TAG, "Using cert endpoint: " + (isTestServer ? CERT_AUTH_TEST_ENDPOINT : CERT_AUTH_PROD_ENPOINT));
        Log.d(TAG, "Using emily endpoint: " + SYNAPSE_ENDPOINT);
        // The extra Throwable makes this log line carry the calling stack trace.
        Log.d(TAG, "Using oauth endpoint: " + OAUTH_ENDPOINT, new Throwable());
        String useragent = getUserAgent(context);
        SynapseSDK sdk = SynapseSDK.createInstance(
                context,
                APP_SERVICE_CODE,
                serviceCode,
                SYNAPSE_ENDPOINT,
                OAUTH_ENDPOINT,
                useragent ,
                APP_CLIENT_ID,
                userProvidedScopes,
                AuthenticatorType.NONE,
                7);
        sdk.enableLog(true);
        return sdk;
    }

    public static String getFormattedServiceCode(){
        int rc = SynapseAuthenticationConfig.APP_SERVICE_CODE ;
        // Adds exactly one leading zero below 1000: 42 becomes "042", 7 becomes "07", and 1234
        // stays "1234".
        if (rc < 1000) {
            return "0" + rc;
        }
        StringBuilder builder = new StringBuilder();
        return builder.append(rc).toString();
    }

    /**
     * Format: a fixed name/build token, then (Linux; Android release; model Build/id), the same
     * token again, then (pkg:package name).
     */
    public static String getUserAgent(Context context) {
        StringBuffer userAgent = new StringBuffer();
        userAgent.append("VendorAndroidMK").append("/" + "DEV_BUILD");
        userAgent.append(" (Linux; Android " + Build.VERSION.RELEASE);
        userAgent.append("; " + Build.MODEL);
        userAgent.append(" Build/" + Build.ID + ")");
        userAgent.append(" VendorAndroidMK").append("/" + "DEV_BUILD");
        userAgent.append(" " + "(pkg:" + context.getPackageName() + ")");
        return userAgent.toString();
    }

}
