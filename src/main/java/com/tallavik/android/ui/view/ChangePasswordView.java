package com.tallavik.android.ui.view;

/**
 * Screen contract for changing the password.
 */
public interface ChangePasswordView extends View {
    String existingPasswordValue();
    void invalidCurrentPassword();
    String newPasswordValue();
    void noNetwork();
    void onError(String s);
    void saved(String newEmail);
    void unauthorized();
    void showProgress();
}
