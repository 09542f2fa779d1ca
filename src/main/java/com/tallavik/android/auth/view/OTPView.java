package com.tallavik.android.auth.view;

import java.util.List;

/** The one-time-code screen as OtpPresenter sees it: sending a code, checking it, the outcomes. */
public interface OTPView extends OOBEView {
    void initialized(List methods);

    void showProgress();

    void hideProgress();

    void resendShowProgress();

    void resendHideProgress();

    void resendSuccess(boolean withDialog);

    void limitExeception(int seconds);

    void otpSuccess(String otpToken);

    void onTFAFailedInvalidCode();

    void noNetwork();

    void noNetworkRetry(int actionId);

    void unauthorized();

    void generalError(String message);
}
