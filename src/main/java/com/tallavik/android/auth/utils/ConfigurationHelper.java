/*
 * Reads typed app settings by key from one private SharedPreferences file named "MKIT_CONFIG",
 * returning fixed defaults when a key is absent. getInstance creates one helper on first call and
 * hands that same helper to every later caller, whatever context they pass. The KEY_ constants
 * name the stored entries, and getPreferences exposes the underlying store so other code can write
 * values that these getters then read.
 */
package com.tallavik.android.auth.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class ConfigurationHelper {
    /**
     * Created lazily by the first getInstance call and reused for the rest of the process.
     */
    private static ConfigurationHelper instance;

    public static final String KEY_FORCE_DARK_MODE = "darkmode";
    public static final String KEY_BOOLEAN_SUPPORT_MULTIPLE_ACCOUNT = "KEY_BOOLEAN_SUPPORT_MULTIPLE_ACCOUNT";
    public static final String KEY_BOOLEAN_SYNCHRONIZED_REFRESH = "KEY_BOOLEAN_SYNCHRONIZED_REFRESH";

    public static final String KEY_BOOLEAN_PARALLAX = "KEY_BOOLEAN_PARALLAX";
    public static final String KEY_BOOLEAN_HAS_SKIP = "KEY_BOOLEAN_HAS_SKIP";
    public static final String KEY_BOOLEAN_HAS_TFA = "KEY_BOOLEAN_HAS_TFA";
    public static final String KEY_BOOLEAN_USE_TEST_SERVER = "KEY_BOOLEAN_USE_TEST_SERVER";
    public static final String KEY_BOOLEAN_CLEAR_TASK = "KEY_BOOLEAN_CLEAR_TASK";
    public static final String KEY_INT_SPLASH_ICON = "KEY_INT_SPLASH_ICON";
    public static final String KEY_BOOLEAN_IS_DARK_THEME = "KEY_BOOLEAN_IS_DARK_THEME";

    public static final String KEY_STRING_SSI_CALLBACK = "KEY_STRING_SSI_CALLBACK";

    public static final String KEY_IS_WEBVIEW = "KEY_IS_WEBVIEW";

    public static final String KEY_LONG_MINIMUM_SPLASH_TIME = "KEY_LONG_MINIMUM_SPLASH_TIME";
    public static final String KEY_INT_FIELD_FLAGS = "KEY_INT_FIELD_FLAGS";
    public static final String KEY_BOOLEAN_GO_IN_DIRECTLY_WHEN_GUEST = "KEY_BOOLEAN_GO_IN_DIRECTLY_WHEN_GUEST";

    public static final String KEY_STRING_GOOGLE_ID = "KEY_STRING_GOOGLE_ID";
    public static final String KEY_STRING_FACEBOOK_ID = "KEY_STRING_FACEBOOK_ID";
    public static final String KEY_STRING_FACEBOOK_SHERYL_REDIRECT_URL = "KEY_STRING_FACEBOOK_SHERYL_REDIRECT_URL";
    public static final String KEY_STRING_WECHAT_ID = "KEY_STRING_WECHAT_ID";
    public static final String KEY_STRING_WECHAT_SECRET = "KEY_STRING_WECHAT_SECRET";
    public static final String KEY_STRING_TWITCH_ID = "KEY_STRING_TWITCH_ID";
    public static final String KEY_STRING_QQ_ID = "KEY_STRING_QQ_ID";

    public static final String KEY_STRING_BG_WEBP_OR_SINGLE_IMAGE = "KEY_STRING_BG_WEBP_OR_SINGLE_IMAGE";
    public static final String KEY_STRING_BG_MP4_VIDEO_SOURCE = "KEY_STRING_BG_MP4_VIDEO_SOURCE";
    public static final String KEY_STRING_ARRAY_BG_IMAGES = "KEY_STRING_ARRAY_BG_IMAGES";
    public static final String KEY_LONG_ARRAY_BG_IMAGES_TRANSITION_TIME = "KEY_LONG_ARRAY_BG_IMAGES_TRANSITION_TIME";

    public static final String KEY_LANDING_INTENT = "KEY_LANDING_INTENT";
    public static final String KEY_AUTHENTICATION_METHOD = "AUTHENTICATION_METHOD";
    public static final String KEY_INT_APP_ICON = "KEY_INT_APP_ICON";
    public static final String KEY_INT_TITLE_RESOURCE = "KEY_INT_TITLE_RESOURCE";
    public static final String KEY_INT_SPLASH_THEME = "KEY_INT_SPLASH_THEME";
    public static final String KEY_ALLOW_BIOMETRIC_AUTH = "allowBiometricAuth";

    Context mContext;
    SharedPreferences mSharedPreferences;

    public ConfigurationHelper(Context context) {
        // The application context is kept rather than the caller's, so the static instance does
        // not hold on to a short-lived context such as an activity.
        mContext = context.getApplicationContext();
        mSharedPreferences = context.getSharedPreferences("MKIT_CONFIG", Context.MODE_PRIVATE);
    }

    public static ConfigurationHelper getInstance(Context context) {
        // The check is not synchronized, and only the first caller's context is used; contexts
        // passed on later calls are ignored.
        if (instance == null) {
            instance = new ConfigurationHelper(context);
        }
        return instance;
    }

    // Booleans default to false, except the dark theme flag which defaults to true
    public boolean getBoolean(String key) {
        // The default comes from the key itself: an unset KEY_BOOLEAN_PARALLAX reads as false,
        // while an unset KEY_BOOLEAN_IS_DARK_THEME reads as true.
        return mSharedPreferences.getBoolean(key, KEY_BOOLEAN_IS_DARK_THEME.equals(key));
    }

    public String getString(String key) {
        // Null means the key was never stored, so callers must check for it.
        return mSharedPreferences.getString(key, null);
    }

    public Set<String> getStringSet(String key) {
        return mSharedPreferences.getStringSet(key, null);
    }

    public int getInt(String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return mSharedPreferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    /**
     * Edits made through this object change the same store that the getters above read.
     */
    public SharedPreferences getPreferences() {
        return mSharedPreferences;
    }
}
