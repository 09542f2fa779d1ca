package com.tallavik.android.ui.view;

/**
 * Screen contract of the splash screen: where to go once the session is known.
 */
public interface SplashView {
    void gotoLanding();
    void gotoSSoScreen();
    void gotoSelectionScreen();
    void gotoStartScreen();
    void serverError(Exception e);
    void noNetwork();
    android.content.Intent getLandingActivityIntent();
}
