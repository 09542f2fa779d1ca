package com.tallavik.android.ui.view;

/**
 * Screen contract for the two-factor recovery choices (SMS again, email).
 */
public interface RecoverTFAView {
    void error(String message);
    void resendSMSHideProgress();
    void resendSMSShowProgress();
    void resendSMSSuccessful(String transactionId);
    void sendEmailHideProgress();
    void sendEmailShowProgress();
    void sendEmailSuccessful();
}
