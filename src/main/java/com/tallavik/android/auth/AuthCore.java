/*
 * Copies sign-in settings from a BaseAuthConfig into the ConfigurationHelper preferences, then
 * starts the auth modules. init must run before initInternal when those settings are needed,
 * because FBSsiCore reads back the Facebook id written here. initInternal then loads the
 * authentication model, starts Facebook through FBSsiCore and initializes WebAuthNService.
 */
package com.tallavik.android.auth;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tallavik.android.auth.base.BaseAuthConfig;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.services.WebAuthNService;
import com.tallavik.android.auth.utils.ConfigurationHelper;

import java.lang.reflect.Method;

public class AuthCore {
    public static final String TAG = "AuthCore";

    private AuthCore() {
    }

    public static void init(Context context, BaseAuthConfig authConfig) {

        SharedPreferences.Editor editor = ConfigurationHelper.getInstance(context).getPreferences().edit();
        String SSI_CALLBACK = "KEY_STRING_SSI_CALLBACK";
        editor.putBoolean("KEY_BOOLEAN_USE_TEST_SERVER", authConfig.isStaging());
        editor.putString("KEY_STRING_TWITCH_ID", authConfig.getTwitchid());
        editor.putString("KEY_STRING_WECHAT_ID", authConfig.getWechatid());
        editor.putString("KEY_STRING_WECHAT_SECRET", authConfig.getWechatSecret());
        editor.putString("KEY_STRING_WECHAT_ID", authConfig.getWechatid());
        editor.putString("KEY_STRING_GOOGLE_ID", authConfig.getGoogleid());
        editor.putString("KEY_STRING_FACEBOOK_ID", authConfig.getFacebookid());
        String CALLBACK_RAZER = "https://oauth2.vendor.example/thirdparty_callback";
        String CALLBACK_RAZER_TEST = "https://oauth2-staging.vendor.example/thirdparty_callback";
        // Staging uses the test callback URL, with any "vendorapp" in it replaced by "vendorapi".
        // Otherwise the production callback is stored under the callback key.
        String callback = authConfig.isStaging() ? CALLBACK_RAZER_TEST.replace("vendorapp", "vendorapi") : CALLBACK_RAZER;
        editor.putString(SSI_CALLBACK, callback);
        // commit writes synchronously, so every value is in the preferences before initInternal
        // runs and FBSsiCore reads the Facebook id.
        editor.commit();
        initInternal(context);
    }

    /**
     * Called with any Context; its application context is passed to WebAuthN init as the
     * Application.
     */
    public static void initInternal(Context context) {
        ModelCache.getInstance(context).getAuthenticationModel();
        // FBSsiCore is called through reflection. Any failure there is only logged, and WebAuthN
        // initialization below still runs.
        try {
            Method method = FBSsiCore.class.getMethod("init", Context.class);
            method.invoke(null, context);
        } catch (Exception ex) {
            Log.e("exception", "error" + Log.getStackTraceString(ex));
        }
        // The cast requires the application context to be an Application instance.
        WebAuthNService.Companion.init((Application) context.getApplicationContext());
    }
}
