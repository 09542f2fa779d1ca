package com.tallavik.android.auth.view;

/** A sign-in screen with email and password fields (and a link key for a social account). */
public interface OOBEEmailPasswordView extends OOBETOSCommonView
{
    String getEmail();

    String getPassword();

    String getSSILinkKey();

    void onEmailInvalid();

    void onPasswordInvalid();
}
