package com.tallavik.android.ui.view;

/**
 * Screen contract for resending the verification email.
 */
public interface VerifyAccountView extends View {
    String emailToResend();
    void verificationResendFailed(Exception error);
    void verificationResent();
}
