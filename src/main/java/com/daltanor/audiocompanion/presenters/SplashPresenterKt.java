/*
 * Private constants naming a preferences file and a first-launch key.
 */
package com.daltanor.audiocompanion.presenters;

public final class SplashPresenterKt {
    private static final String APP_PREFERENCE = "AppPrefs";
    private static final String FIRST_LAUNCH = "FirstLaunch";
}
