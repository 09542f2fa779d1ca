package com.tallavik.android.ui.utils;

import com.tallavik.android.core.UserDataV7;

/** State and names the SDK's screens share. */
public class Constants {
    /** The signed-in user's data as last loaded, shared between the profile screens. */
    public static UserDataV7 cachedAccountData;

    /** Broadcast when a user has signed in again on a screen of the SDK. */
    public static final String FILTER_USER_LOGGED_IN = "com.tallavik.cux.FILTER_USER_LOGGED_IN";

    public static final String JENKINS_BUILD_NUMBER = com.tallavik.android.auth.Constants.JENKINS_BUILD_NUMBER;
}
