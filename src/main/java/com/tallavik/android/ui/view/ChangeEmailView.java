package com.tallavik.android.ui.view;

/**
 * Screen contract for changing or removing the account's email.
 */
public interface ChangeEmailView extends View {
    String emailValue();
    void noNetwork();
    void onError(String message);
    void removed();
    void saved(String newEmail);
    void showProgress();
    void unauthorized();
}
