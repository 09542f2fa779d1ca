/*
 * Holds shared constants: a build label, two cache key names and a salt that any code can
 * reassign.
 */
package com.tallavik.android.auth;

public class Constants {
    private Constants() {

    }

    public static final String JENKINS_BUILD_NUMBER = "DEV_BUILD";
    public static String salt = "YOUR_SALT";

    public static final String CACHE_KEY_MARKETING = "CACHE_KEY_MARKETING";
    public static final String CACHE_KEY_MKIT_UI = "MKIT_CONFIG";

}
