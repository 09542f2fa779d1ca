package com.tallavik.android.auth.view;

/**
 * A sign-in screen that handles the terms of service: the read and consent tokens of the terms the
 * user accepted, or showing them when the server asks.
 */
public interface OOBETOSCommonView extends OOBECommonView, OOBETFASCommonView
{
    boolean handleTosAutomatically();

    String getTosReadToken();

    String getTosConsentToken();

    void onShowTos(String ssiSessionToken);

    void onTosDecline();
}
