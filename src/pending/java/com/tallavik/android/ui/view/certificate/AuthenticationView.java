/*
 * Contract a login screen implements so its logic can show or hide progress, report login results
 * such as SSO success, conflicts, two-factor prompts and failure statuses, and show
 * account-creation errors.
 */
package com.tallavik.android.ui.view.certificate;

import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.models.Data;
import com.tallavik.android.ui.view.View;

public interface AuthenticationView extends AuthFieldsView, View {
    void showProgress(String message);
    @Override
    void hideProgress();
    void ssoLoginSuccess();
    void ssiConflict(String token, String username, String type,String subscriptionId);
    void onLoginSuccess();
    void failedLoginBadPassword();
    void failedLoginTooManyAttemps();
    void showError(String error);
    void noNetwork();
    void onLoginFailed(SynapseAuthenticationModel.Status status);
    /**
     * Receives the Data used to open the two-factor dialog.
     */
    void show2FaDialog(Data data);
    void failedCreateAccountEmailAlreadyTaken();
    void failedCreateAccountRazerIdTaken();
    void failedCreateAccountInappropriateEmailProvider();
    void failedCreateAccountInvalidRazerIdCharacters();
    void hideErrorMessage();
}
