package com.tallavik.android.ui.view;

/** The single-sign-on start screen: continue as the account already on the device, or switch. */
public interface SSOStartView extends View {
    void noNetwork();

    void onError(String message);
}
