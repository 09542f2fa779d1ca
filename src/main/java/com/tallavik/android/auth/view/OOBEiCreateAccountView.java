package com.tallavik.android.auth.view;

/** The sign-up screen as the create-account presenters see it. */
public interface OOBEiCreateAccountView extends OOBEEmailPasswordView
{
    String getRazerid();

    void onCreateAccountStart();

    void onCreateAccountSuccess();

    void onCreatedButNeedVerification();

    void onCreateAccountFailedGeneral(String serverError);

    void onCreateAccountFailedEmailTaken();

    void onCreateAccountFailedInvalidEmail();

    void onCreateAccountFailedRazerIdTaken();

    void onCreateAccountFailedRazerIdWithInvalidChars();
}
