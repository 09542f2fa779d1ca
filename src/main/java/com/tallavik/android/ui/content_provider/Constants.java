/*
 * Holds the shared string keys, action names, endpoint templates and request codes used by the
 * consent flow in this package. The KEY_ values name intent extras and saved-state entries, so
 * whoever builds the launch intent and the activity that reads it must use the same constants.
 * FILTER_PP and FILTER_TOS also serve as extra keys for the policy links.
 */
package com.tallavik.android.ui.content_provider;

final class Constants {
    /**
     * Format template for the authorize request. Its five %s placeholders are filled in order with
     * scope, client id, state, redirect URI and nonce, so String.format arguments must follow that
     * order.
     */
    static final String API_AUTH = "https://oauth2-staging.example/authorize_new?response_type=id_token+randomToken&scope=%s&client_id=%s&state=%s&redirect_uri=%s&nonce=%s";
    static final String API_USER = "https://oauth2-staging.example/userinfo";

    static final String DOMAIN = "https://oauth2-staging.example";

    static final String FILTER_ERROR = "com.tallavik.cux.content_provider.FILTER_ERROR";
    static final String FILTER_USER_ACCEPT = "com.tallavik.cux.content_provider.FILTER_USER_ACCEPT";
    static final String FILTER_USER_DENY = "com.tallavik.cux.content_provider.FILTER_USER_DENY";

    static final String FILTER_PP = "com.tallavik.cux.content_provider.FILTER_PP";
    static final String FILTER_TOS = "com.tallavik.cux.content_provider.FILTER_TOS";

    static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    static final String KEY_APP_ICON_URL = "KEY_APP_ICON_URL";
    static final String KEY_APP_NAME = "KEY_APP_NAME";
    static final String KEY_CLIENT_ID = "KEY_CLIENT_ID";
    static final String KEY_CLIENT_SECRET_KEY = "KEY_CLIENT_SECRET_KEY";
    static final String KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN";
    static final String KEY_REDIRECT_URL = "KEY_REDIRECT_URL";
    static final String KEY_HASH = "KEY_HASH";
    static final String KEY_EXPIRES_IN = "KEY_EXPIRES_IN";
    static final String KEY_ID_TOKEN = "KEY_ID_TOKEN";
    static final String KEY_RANDOM_SESSION = "KEY_RANDOM_SESSION";
    static final String KEY_PACKAGE = "KEY_PACKAGE";
    static final String KEY_ERROR = "KEY_ERROR";
    static final String KEY_URL = "KEY_URL";


    static final String KEY_SCOPES_ARRAY = "KEY_SCOPES_ARRAY";
    static final int REQUEST_CODE = 122;
    static final int REQUEST_CODE_AUTHORIZE = 123;

    public Constants() {}
}
