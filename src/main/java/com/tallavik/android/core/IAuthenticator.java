package com.tallavik.android.core;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Carries out logins through an account authenticator: adding and listing accounts, confirming
 * credentials and refreshing the session.
 */
public interface IAuthenticator {
    void AddAccount(Activity activity) throws OperationCanceledException, AuthenticatorException, IOException;

    void ChangePassword(Activity activity, IRazerUser user) throws NotLoggedInException, OperationCanceledException, AuthenticatorException, IOException;

    void ClearSavedCredentials();

    boolean ConfirmCredentials(Activity activity, String password);

    Account[] GetAccounts();

    void GetAuthenticatorVersion();

    boolean HasAuthenticator();

    boolean Login(Account account, Activity activity) throws OperationCanceledException, AuthenticatorException, IOException;

    RefreshTokenResponse RefreshToken();

    RefreshTokenResponse RefreshToken(Activity activity);

    void SetAuthenticatorIcon(Bitmap iconBitmap);

    void SetAuthenticatorIcon(int iconResourceId);

    boolean TryAutoLogin(Activity activity) throws LoginIDNotVerifiedException;
}
