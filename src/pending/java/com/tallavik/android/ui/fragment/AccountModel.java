/*
 * Holds one account's identity and display fields, read from AccountManager user data. One
 * constructor takes avatar, uuid and email from parsed UserDataV7; the other reads everything from
 * AccountManager and uses the account name as the email.
 */
package com.tallavik.android.ui.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.tallavik.android.core.UserDataV7;

public class AccountModel {

    /**
     * key and razerId are both read from the same sso.id user data entry.
     */
    public String key, razerId, uuid, email, clientId, refreshToken, avatarUrl, signedCert;
    public boolean selected;

    /**
     * userDataV7 must be non-null and must have a primary email, otherwise this throws;
     * AccountListFragment catches that and uses the other constructor.
     */
    public AccountModel(Context cxt, AccountManager am, Account a, UserDataV7 userDataV7) {
        key = am.getUserData(a, "com.tallavik.account.sso.id");
        avatarUrl = userDataV7.GetAvatarUrl();
        refreshToken = am.getUserData(a, "com.tallavik.account.sso.refresh_token");
        am.getUserData(a, "com.tallavik.account.session_token");
        clientId = am.getUserData(a, "com.tallavik.account.oauth.client_id");
        razerId = am.getUserData(a, "com.tallavik.account.sso.id");
        uuid = userDataV7.getUUID();
        email = userDataV7.GetPrimaryEmail().Login;
        signedCert = am.getUserData(a, "com.tallavik.account.sso.cert.signedcert");
    }

    /**
     * Needs no parsed user data, so it works for accounts whose user data is missing or
     * unreadable.
     */
    public AccountModel(Context cxt, AccountManager am, Account account) {
        key = am.getUserData(account, "com.tallavik.account.sso.id");
        avatarUrl = am.getUserData(account, "com.tallavik.account.user_data_avatar_url");
        refreshToken = am.getUserData(account, "com.tallavik.account.sso.refresh_token");
        am.getUserData(account, "com.tallavik.account.session_token");
        clientId = am.getUserData(account, "com.tallavik.account.oauth.client_id");
        razerId = am.getUserData(account, "com.tallavik.account.sso.id");
        uuid = am.getUserData(account, "com.tallavik.account.uuid");
        email = account.name;
        signedCert = am.getUserData(account, "com.tallavik.account.sso.cert.signedcert");
    }
}
