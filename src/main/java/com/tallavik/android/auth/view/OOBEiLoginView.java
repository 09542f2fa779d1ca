/*
 * Declares the callbacks a login screen receives as a login attempt starts, fails in one of
 * several ways, or succeeds.
 */
package com.tallavik.android.auth.view;

public interface OOBEiLoginView extends OOBEEmailPasswordView
{
    void onLoginStart();

    void onLoginFailureInvalidCredentials();

    void onLoginFailedGeneral(String err);

    void onLoginFailureTemporarilyBanned();

    void onLoginSuccess();

    void onNonSDKSSI(String email);

}
