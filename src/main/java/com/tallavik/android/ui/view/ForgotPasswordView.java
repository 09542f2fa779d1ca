package com.tallavik.android.ui.view;

/**
 * Screen contract for sending a password-reset link.
 */
public interface ForgotPasswordView extends View {
    void enableSendEmailButton(boolean enable);
    String getEmail();
    void noNetwork();
    void resetLinkFailed();
    void resetLinkSent();
    void userNotFound();
    void onEmailInvalid();
}
