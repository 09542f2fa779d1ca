package com.tallavik.android.auth.certificate;

import android.accounts.Account;
import android.os.Bundle;

/** An account to add to the account manager together with its user data. */
public class AccountAndBundleModel {
    Account mAccount;
    private final Bundle mBundle;

    public AccountAndBundleModel(Account account, Bundle bundle) {
        mAccount = account;
        mBundle = bundle;
    }

    public Account getAccount() {
        return mAccount;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
