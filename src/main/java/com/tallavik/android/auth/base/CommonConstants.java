package com.tallavik.android.auth.base;

import android.content.Context;

import com.tallavik.android.auth.R;

/**
 * Holds key names for AccountManager user data and shared prefs, plus the two account type names
 * read once from resources.
 */
public class CommonConstants {

    /**
     * Account type for use in {@link android.accounts.AccountManager}, if
     * you haven't already, I strongly suggest to put this in your
     * {@code resource/strings.xml} file.
     */
    private static String accounType = null;
    private static String accountTypeCert = null;

    public static final String ACCOUNT_USER_AVATAR_BASE64 = "com.tallavik.account.user_data_avatar_base64";
    public static final String ACCOUNT_USER_DATA_LAST_UPDATE_MS = "com.tallavik.account.user_data_xml.last_update";
    /*
     * We use this value to determine if user data for the account
     * is still valid. Right now if user data is more than 30 seconds
     * old, the data will be declared invalid and would need a refresh.
     */
    public static final long USER_DATA_EXPIRY = 30 * 1000;
    public static final String ACCOUNT_AVATAR_URL = "com.tallavik.account.user_data_avatar_url";
    public static final String ACCOUNT_NICKNAME = "com.tallavik.account.sso.nickname";
    /**
     * Last time the current account has attempted to log on with
     * servers.
     */
    public static final String ACCOUNT_LAST_LOGIN_TIME = "com.tallavik.cux.base.LAST_LOGIN_TIME";
    /**
     * Retrieves the session token for the current account.
     */
    public static final String ACCOUNT_SESSION_TOKEN = "com.tallavik.account.session_token";
    /**
     * This key is used to store the ISO response used while
     * registering an account. You'd need this token to complete the registration
     * upon the confirmation of the user. If the user forgets to confirm the
     * registration, this token shall check this token to see if the validation
     * time window has expired.
     */
    public static final String ACCOUNT_REG_KEY = "com.tallavik.account.registration_key";
    public static final String ACCOUNT_CERT_PUBLIC_KEY = "com.tallavik.account.sso.cert.public_key";
    public static final String ACCOUNT_CERT_PRIVATE_KEY = "com.tallavik.account.sso.cert.private_key";
    public static final String ACCOUNT_CERT_SIGNED_CERT = "com.tallavik.account.sso.cert.signedcert";
    public static final String ACCOUNT_CERT_USER_EMAIL = "com.tallavik.account.sso.cert.user_email";
    public static final String ACCOUNT_CERT_CSR = "com.tallavik.account.sso.cert.csr";
    public static final String ACCOUNT_CERT_IS_ANON = "com.tallavik.account.sso.cert.anon";
    public static final String ACCOUNT_UUID = "com.tallavik.account.uuid";
    public static final String ACCOUNT_RAZER_ID = "com.tallavik.account.sso.id";
    public static final String ACCOUNT_CERT_USER_DATA_XML = "com.tallavik.account.sso.cert.userdata";
    public static final String ACCOUNT_CERT_USER_DATA_SAVE_TIME = "com.tallavik.account.sso.cert.userdata.savetime";
    public static final String ACCOUNT_TYPE_GUEST = "com.tallavik.account.sso";
    public static final String ACCOUNT_CERT_USER_REGISTRATION_DATE = "com.tallavik.cux.base.CERT_USER_REGISTRATION_DATE";
    public static final String ACCOUNT_ALLOWED_APPS = "com.tallavik.account.allowed_apps";
    public static final String ACCOUNT_ACTIVE_ACCOUNT = "com.tallavik.account.sso.active";
    /**
     * Stores the user data xml.
     */
    public static final String ACCOUNT_USER_DATA_XML = "com.tallavik.account.user_data_xml";
    /**
     * If an account user data is considered dirty, it means that one or more values in the
     * data have been modified but not yet saved to the server.
     */
    public static final String USER_DATA_DIRTY = "com.tallavik.account.user_data_xml.dirty";
    /**
     * If you need to save user related credentials that is commonly related
     * to the user, for example the user's credentials of a social media
     * account.
     */
    public static final String SSO_CREDENTIALS = "com.tallavik.cux.base.SSO_CREDENTIALS";

    public static final String ACCOUNT_OAUTH_SERVICE_CODE = "com.tallavik.account.oauth.service_code";
    public static final String ACCOUNT_OAUTH_CLIENTID = "com.tallavik.account.oauth.client_id";
    public static final String ACCOUNT_OUATH_TYPE = "com.tallavik.account.oauth.type";
    public static final String ACCOUNT_OAUTH_SCOPE = "com.tallavik.account.oauth.scope";
    public static final String ACCOUNT_OAUTH_CREDENTIALS = "com.tallavik.account.oauth.credentials";

    public static final String ACCOUNT_UUID_LEGACY = "com.tallavik.cux.base.USER_ID";
    /**
     * A prefix, not a full key; callers add a suffix to build one key per access token.
     */
    public static final String ACCOUNT_SSI_ACCESS_TOKEN_PREFIX = "com.tallavik.account.sso.ssi.";
    public static final String ACCOUNT_REFRESH_TOKEN = "com.tallavik.account.sso.refresh_token";
    /**
     * This key and the one below are read elsewhere as text holding a long millisecond count.
     */
    public static final String ACCOUNT_LONG_LAST_CERT_REFRESH = "com.tallavik.cux.base.LONG_LAST_CERT_REFRESH";
    /**
     * CertModel parses this value with Long.parseLong, so it must hold a decimal number of
     * milliseconds.
     */
    public static final String ACCOUNT_LONG_CERT_EXPIRY = "com.tallavik.cux.base.LONG_LAST_CERT_EXPIRY";

    /**
     * Account type name for use with internal android account manager.
     * Please do not change this value once defined. You're allowed however to
     * add keys into the scope of Account key-value-pair-storage as long as you
     * never change these key names.
     *
     * @return the internal account "type name"
     */

    public static String getAccountType(Context context) {
        // The value is cached in a static on the first call; later calls ignore the context they
        // are given and return the same string.
        if (accounType == null) {
            // Comes from a string resource, so the account type changes only when that resource
            // changes.
            accounType = context.getString(R.string.razer_account_type_name_raw);
        }
        return accounType;
    }

    /**
     * Same caching as getAccountType, but for the certificate account type.
     */
    public static String getAccountTypeCert(Context context)
    {
        if (accountTypeCert == null)
        {
            // The cache is not synchronized; two threads racing here both read the same resource
            // and store the same value.
            accountTypeCert = context.getString(R.string.razer_account_type_name_raw_cert);
        }
        return accountTypeCert;
    }

    /**
     * No external access unbackable constructor. The class itself contain no
     * instance state anyway. So it is not a value to be instantiated.
     */
    private CommonConstants() {
    }

    /**
     * The app shared prefs file
     */
    public static final String RAZER_ACCOUNT_SHARED_PREF_FILE = "com.tallavik.cux.sharedprefs";
    /*
     * Profile pic directory.
     */
    public static final String PROFILE_PIC_DIRECTORY = "/rzr_prof_dir";

    /**
     * This is the key to reference any arbitrary identifier needed to be passed around in intent extras.
     */
    public static final String RAZER_ACCOUNT_EXTRA_KEY = "com.tallavik.mobilekit.account.extra";
    /**
     * This key is used into the prefs for the list of accounts as Json.
     */
    public static final String RAZER_ACCOUNT_LIST_KEY = "com.tallavik.mobilekit.account.list";
    /**
     * Key under which the last known name is stored.
     */
    public static final String RAZER_LAST_KNOWN_NAME_KEY = "com.tallavik.mobilekit.account.last_name";
}
