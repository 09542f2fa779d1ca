package com.tallavik.android.core;

/**
 * The utility service's address; the app's remote configuration is read from it
 * (SynapseSDK.getRemoteConfiguration).
 */
public class UtilsRequest {
    public static String URL = SynapseAuthenticationConfig.RAZER_ID_UTILS_PROD;
}
