/*
 * Sets up the UI layer through static state: it records the activity classes for the account and
 * profile screens, starts the Fresco image pipeline and FBSsiCore, and optionally writes a
 * UiConfig into the preferences of ConfigurationHelper. init calls initInternal first, stores the
 * two classes, then hands any config to setConfig, which calls initInternal again with the
 * application context. The class getters return null, after a warning, until init has stored a
 * class.
 */
package com.tallavik.android.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tallavik.android.auth.FBSsiCore;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.ui.activity.account.AccountActivity;
import com.tallavik.android.ui.activity.profilenav.ProfileNavActivity;
import com.tallavik.android.ui.base.UiConfig;
import com.tallavik.android.ui.utils.UiUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;

import unnamed.Preconditions;

public class UiCore {
    /**
     * Set to true by the first initInternal call and not reset by any code here.
     */
    public static boolean hasBeenInitialized;
    private static Class<? extends AccountActivity> mAccountClass;
    private static Class<? extends ProfileNavActivity> mProfileNavClass;


    /**
     * Shorthand for init without a UiConfig, so no preferences are written.
     */
    public static void init(Context context, Class<? extends ProfileNavActivity> profileNav, Class<? extends AccountActivity> account) {
        init(context, profileNav, account, null);
    }

    /**
     * Gives back what init stored; before that, or when init was passed null, it warns through
     * Preconditions and returns null, so callers must check the result.
     */
    public static Class<? extends AccountActivity> getAccountClass() {
        if (mAccountClass != null)
            return mAccountClass;
        else
            Preconditions.warn("AccountActivity class not set in UiCore!");

        return null;
    }

    public static Class<? extends ProfileNavActivity> getProfileNavClass() {
        if (mProfileNavClass != null)
            return mProfileNavClass;
        else
            Preconditions.warn("ProfileNavActivity Class not set in UiCore!");
        return null;
    }

    public static void init(Context context, Class<? extends ProfileNavActivity> profileNav, Class<? extends AccountActivity> account, UiConfig config) {
        initInternal(context);

        mProfileNavClass = profileNav;
        mAccountClass = account;

        if (config != null)
            setConfig(context, config);

        // Callbacks are registered only when the given context is the Application itself, and each
        // init call with one adds another registration.
        if (context instanceof Application)
            ((Application)context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }


            });

    }

    /**
     * Safe to call repeatedly. The pipeline setup runs once, while the display metrics and
     * FBSsiCore.init are applied on every call.
     */
    public static void initInternal(Context context) {
        boolean loaderInitialized = true;
        hasBeenInitialized = true;
        UiUtils.setDisplayMetrics(context.getResources().getDisplayMetrics());
        // one-time setup of the Fresco image pipeline (its native code, the pipeline with the
        // application context, and the drawee controllers of SimpleDraweeView)
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        FBSsiCore.init(context);
    }

    public static void setConfig(Context context, final UiConfig config) {

        // Everything below works on the application context rather than the context passed in,
        // even when an Activity is given.
        Context c = context.getApplicationContext();

        initInternal(c);

        SharedPreferences.Editor editor = ConfigurationHelper.getInstance(c).getPreferences().edit();
        editor.putBoolean("KEY_BOOLEAN_SUPPORT_MULTIPLE_ACCOUNT", config.isMuliptleAccount());
        editor.putLong("KEY_LONG_MINIMUM_SPLASH_TIME", config.getSplashMinShowTime());

        editor.putBoolean("KEY_BOOLEAN_IS_DARK_THEME", config.isDarkTheme());

        editor.putInt("KEY_INT_SPLASH_ICON", config.getSplashLogo());
        editor.putInt("KEY_INT_TITLE_RESOURCE", config.getAppTitle());
        editor.putInt("KEY_INT_APP_ICON", config.getAppIcon());

        // Video and slides are alternatives: with a video URL only the video keys are written and
        // any slide keys from an earlier commit stay as they were, and the reverse holds without
        // one.
        if (config.getBgVideoUrl() != null) {
            editor.putString("KEY_STRING_BG_MP4_VIDEO_SOURCE", config.getBgVideoUrl());
            editor.putBoolean("KEY_BOOLEAN_PARALLAX", config.isBgVideoParallax());
        } else {
            try {
                // The LinkedHashSet collapses duplicate slide entries. If building it throws, the
                // trace is printed, the transition time is skipped and the other edits still
                // commit.
                editor.putStringSet("KEY_STRING_ARRAY_BG_IMAGES", new LinkedHashSet<>(Arrays.asList(config.getBgSlides())));
                editor.putLong("KEY_LONG_ARRAY_BG_IMAGES_TRANSITION_TIME", config.getBgSlidesTransition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Removing the key when no landing page is given stops a value from an earlier
        // configuration from staying stored.
        if (config.getLandingPage() != null)
            editor.putString("KEY_LANDING_INTENT", config.getLandingPage().toUri(4));
        else
            editor.remove("KEY_LANDING_INTENT");

        editor.putBoolean("KEY_BOOLEAN_CLEAR_TASK", config.isClearTaskAfterLogin());
        editor.putBoolean("KEY_IS_WEBVIEW", config.isWebView());
        editor.putBoolean("KEY_BOOLEAN_GO_IN_DIRECTLY_WHEN_GUEST", config.goInDirectlyWhenGuest());
        editor.putBoolean("KEY_BOOLEAN_HAS_SKIP", config.isEnableGuest());

        //dark mode settings
        editor.putInt("darkmode", config.getDarkSettingsMode().ordinal());

        editor.putBoolean("allowBiometricAuth", config.isAllowBiometricAuth());

        // commit writes the batch synchronously, so the values are stored before FBSsiCore.init
        // runs again; the darkmode entry holds an enum ordinal, so reordering that enum changes
        // what saved values mean.
        editor.commit();

        FBSsiCore.init(c);
    }
}
