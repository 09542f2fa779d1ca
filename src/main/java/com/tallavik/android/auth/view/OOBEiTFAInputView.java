package com.tallavik.android.auth.view;

import java.util.ArrayList;

/** The two-factor step of the sign-in as its presenter sees it: the code entered and the outcomes. */
public interface OOBEiTFAInputView extends OOBEView
{
    String getCode();
    String getLinkKey();
    void onTFALoginStart();
    void onTFALoginSuccess(String sessionId);
    void onTFALoginSuccessButLowBackupCodes(String sessionId, int codes);
    void onTFAFailedGeneral(String message);
    void onTFAFailedInvalidCode();
    void onTFAResendStart();
    void onTFAResendEnd();
    void onTFAResendSMSSuccess();
    void onTFAGenerateNewBackCodesSuccess(ArrayList<String> backupCodes);
    void onNoNetwork();
}
