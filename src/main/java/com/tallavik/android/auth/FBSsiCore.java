/*
 * Starts the Facebook SDK with the Facebook application id that AuthCore.init stores in the
 * ConfigurationHelper preferences. When that id is missing or empty, only the debug log runs and
 * the SDK is left uninitialized.
 */
package com.tallavik.android.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.auth.utils.ConfigurationHelper;

import com.facebook.FacebookSdk;
import com.facebook.internal.Validate;

public class FBSsiCore {
    public static void init(Context context) {
        Log.d("mkit", "facebookInitialized");
        SharedPreferences preferences = ConfigurationHelper.getInstance(context).getPreferences();
        String facebookid = preferences.getString("KEY_STRING_FACEBOOK_ID", null);
        if (!TextUtils.isEmpty(facebookid)) {
            Validate.notNull(facebookid, "applicationId");
            // The application id is set before sdkInitialize so that the SDK starts with this id.
            FacebookSdk.setApplicationId(facebookid);
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
    }
}
