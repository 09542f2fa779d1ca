package com.tallavik.android.auth.view;

/** A sign-in screen with email and password fields (and a link key for a social account). */
public interface OOBEEmailPasswordView extends OOBETOSCommonView
{
    String getEmail();

    String getPassword();

    String getSSILinkKey();

    void onEmailInvalid();

    /** A screen without password rules to show lets it pass. */
    default void onPasswordInvalid() {
    }
}
