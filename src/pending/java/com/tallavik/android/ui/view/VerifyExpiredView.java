package com.tallavik.android.ui.view;

import com.tallavik.android.auth.model.SynapseAuthenticationModel;

/**
 * Screen contract for an account whose verification expired: sign in again or resend.
 */
public interface VerifyExpiredView extends View {
    String getEmail();
    String getPassword();
    void hideErrorMessage();
    void onLoginFailed(SynapseAuthenticationModel.Status s);
    void onLoginSuccess();
    void verificationResendFailed(SynapseAuthenticationModel.Status status);
    void verificationResent();
}
