/*
 * Reads the application's manifest meta-data into static client settings, checks that each
 * required entry is present, and then builds the SDK. A single flag picks staging or production
 * addresses for the main service, OAuth and certificate signing. createSdk must run before the
 * APP_ fields are read, because that method is the only place in this class that assigns them.
 * getUserAgent supplies the user-agent string that is handed to the SDK.
 */
package com.tallavik.android.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import com.tallavik.android.core.cert.CertAuthentication;

import unnamed.Assertions;

/**
 * Class to hold the Synapse Authentication configuration
 */
public class SynapseAuthenticationConfig {
    /**
     * Taken from the "synapse_app_id" meta-data entry by createSdk, and stays null until that call
     * succeeds.
     */
    public static String APP_CLIENT_ID;
    public static String APP_CLIENT_NAME;
    /**
     * Taken from "synapse_service_code", with -1 as the default when the entry is absent. A value
     * of -1 makes createSdk report the problem and return null.
     */
    public static int APP_SERVICE_CODE;
    /**
     * Raw comma-separated scope list. createSdk splits it into an array before passing it on.
     */
    public static String APP_SCOPE;

    static String PUBSUB_DOMAIN = "pubsub.sync.example";

    private static final String TAG = "Synapse";
    private static final String EXCEPTION_EMILY_CONFIG_MISSING_SERVICE_CODE = "Manifest missing Synapse Service Code.";
    private static final String EXCEPTION_EMILY_CONFIG_MISSING_PROJECT_NAME = "Manifest missing Synapse Project Name.";
    private static final String EXCEPTION_EMILY_CONFIG_MISSING_APP_ID = "Manifest missing Synapse App Id.";
    private static final String EXCEPTION_EMILY_CONFIG_MISSING_SCOPES = "Manifest missing Synapse Scopes.";
    /**
     * Built once when the class initializes, so a later change to PUBSUB_DOMAIN does not alter
     * this string.
     */
    public static String ENDPOINT_PUB_SUB_TEMPORARY = "wss://" + PUBSUB_DOMAIN+"/ws";

    public static final String SYNAPSE_PROD_ENDPOINT = "https://ec.vendor.example";
    public static final String SYNAPSE_TEST_ENDPOINT = "https://ec-staging.test-vendor.example";

    public static final String TOS_ENDPOINT_PROD = "https://tos.api.example";
    public static final String TOS_ENDPOINT_STAGING = "https://tos-staging.api.example";

    public static final String PUBSUB_STAGING = "https://pubsub-api-staging.sync.example";
    public static final String PUBSUB_PROD = "https://pubsub-api.sync.example";

    public static final String EMAIL_PREF_ENDPOINT_STAGING = "https://emailpreference-staging.api.example";
    public static final String EMAIL_PREF_ENDPOINT_PROD = "https://emailpreference.api.example";

    public static final String RAZER_ID_CHECK_PROD = "https://ec.vendor.example";
    public static final String RAZER_ID_CHECK_STAGING = "https://ec-staging.test-vendor.example";

    public static final String OAUTH_PROD_ENDPOINT = "https://oauth2.vendor.example";
    public static final String OAUTH_TEST_ENDPOINT = "https://oauth2-staging.test-vendor.example";

    public static final String RAZER_ID_UTILS_PROD = "https://utils.api.example";
    public static final String RAZER_ID_UTILS_STAGING = "https://utils-staging.api.example";

    public static final String CERT_AUTH_TEST_ENDPOINT = "https://csr-sign-staging.api.example";
    public static final String CERT_AUTH_PROD_ENPOINT = "https://csr-sign.api.example";

    /**
     * Creates an instance of SynapseSDK from the configuration in the application's manifest meta-data.
     *
     * @param applicationContext context used to read the manifest meta-data
     * @param  isTesting whether the staging endpoints are used
     * @return the created SDK, or null if a required manifest entry is missing
     */
    public static SynapseSDK createSdk(Context applicationContext, boolean isTesting) {
        PackageManager manager;
        ApplicationInfo info;
        // The cast requires getApplicationContext() to return an Application, or a
        // ClassCastException is thrown.
        Context context = (Application) applicationContext.getApplicationContext();
        String projectName = null;
        String emilyEndpoint;
        String oAuthEndpoint;
        AuthenticatorType type;

        try {
            manager = context.getPackageManager();
            // GET_META_DATA is needed for info.metaData to be filled in; without it the bundle
            // reads below would run on null.
            info = manager.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            final BaseBundle bundle = info.metaData;
            // The key "synapse_project_name" is read twice: once into projectName and once into
            // APP_CLIENT_NAME.
            APP_SERVICE_CODE = bundle.getInt("synapse_service_code", -1);
            projectName = bundle.getString("synapse_project_name", null);
            APP_CLIENT_ID = bundle.getString("synapse_app_id", null);
            APP_SCOPE = bundle.getString("synapse_scopes", null);
            APP_CLIENT_NAME = bundle.getString("synapse_project_name", null);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            // we needn't worry if its not found as the next few lines will verify.
        }
        // The checks run in order and stop at the first gap, so each call reports at most one
        // missing entry. For example, if both the project name and the scopes are absent, only the
        // project name is reported.
        if (APP_SERVICE_CODE == -1) {
            Assertions.report( EXCEPTION_EMILY_CONFIG_MISSING_SERVICE_CODE);
            return null;
        }
        if (projectName == null) {
            Assertions.report( EXCEPTION_EMILY_CONFIG_MISSING_PROJECT_NAME);
            return null;
        }
        if (APP_CLIENT_ID == null) {
            Assertions.report( EXCEPTION_EMILY_CONFIG_MISSING_APP_ID);
            return null;
        }
        if (APP_SCOPE == null) {
            Assertions.report(EXCEPTION_EMILY_CONFIG_MISSING_SCOPES);
            return null;
        }

        // For example, "read,write" becomes ["read","write"]. Spaces are not trimmed, so "read,
        // write" yields " write".
        final String[] scopes = APP_SCOPE.split(",");

        // The flag sets the main service and OAuth addresses here, and the certificate endpoint
        // further down.
        if (isTesting) {
            emilyEndpoint = SynapseAuthenticationConfig.SYNAPSE_TEST_ENDPOINT;
            oAuthEndpoint = SynapseAuthenticationConfig.OAUTH_TEST_ENDPOINT;
            type = AuthenticatorType.NONE;
        } else {
            emilyEndpoint = SynapseAuthenticationConfig.SYNAPSE_PROD_ENDPOINT;
            oAuthEndpoint = SynapseAuthenticationConfig.OAUTH_PROD_ENDPOINT;
            type = AuthenticatorType.NONE;
        }

        int options = 7;

        // Both certificate addresses are passed along with the flag, and the service code is
        // passed as text.
        CertAuthentication.initialize(isTesting,
                SynapseAuthenticationConfig.CERT_AUTH_PROD_ENPOINT,
                SynapseAuthenticationConfig.CERT_AUTH_TEST_ENDPOINT,
                String.valueOf(APP_SERVICE_CODE));

        // Chosen again here only so the endpoint in use can be logged.
        String certEndpoint;
        if (isTesting) {
            certEndpoint = SynapseAuthenticationConfig.CERT_AUTH_TEST_ENDPOINT;
        } else {
            certEndpoint = SynapseAuthenticationConfig.CERT_AUTH_PROD_ENPOINT;
        }
        Log.d(TAG, "Using cert endpoint: " + certEndpoint);
        Log.d(TAG, "Using emily endpoint: " + emilyEndpoint);
        // Passing a new Throwable makes Log.d also print the current call stack.
        Log.d(TAG, "Using oauth endpoint: " + oAuthEndpoint, new Throwable());

        final String userAgent = getUserAgent(applicationContext);
        SynapseSDK sdk = SynapseSDK.createInstance(applicationContext, APP_SERVICE_CODE, projectName,
                emilyEndpoint, oAuthEndpoint, userAgent, APP_CLIENT_ID, scopes, type, options);
        sdk.enableLog(true);
        return sdk;
    }
    /**
     * Produces "VendorAndroidMK/core (Linux; Android <release>; <model> Build/<id>)
     * VendorAndroidMK/core (pkg:<package>)" from Build fields and the package name of the given
     * context.
     */
    public static String getUserAgent(Context context) {

        final StringBuffer sb = new StringBuffer()
                .append("VendorAndroidMK/core")
                .append(" (Linux; Android ")
                .append(Build.VERSION.RELEASE)
                .append("; ")
                .append(Build.MODEL)
                .append(" Build/")
                .append(Build.ID)
                .append(")")
                .append(" ")
                .append("VendorAndroidMK")
                .append("/")
                .append("core")
                .append(" ")
                .append("(pkg:" + context.getPackageName() + ")");

        return sb.toString();
    }
}
