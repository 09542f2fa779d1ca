package com.tallavik.android.ui.view;

import com.tallavik.android.core.models.Data;

import java.util.ArrayList;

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
    void stillUnverified();
    void unableToExtractEmail();
    String getToSReadToken();
    String getTosFinalToken();
    void show2FaDialog(Data data);
    void ssoLoginSuccess();
    void ssiConflict(String phoneNumber, String message, String type, String settings);
    void showError(String message);
    void showTOS(String userId, String tos);
    void lowBackupCodes(int ssiId, String userId, String sessionToken);
    void showBackupCodes(ArrayList<String> recoveryCodes);
    void noNetwork();
}
