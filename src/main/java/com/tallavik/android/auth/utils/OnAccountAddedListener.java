package com.tallavik.android.auth.utils;

import android.accounts.Account;

/** Told when an account has been added to (or updated in) the account manager. */
public interface OnAccountAddedListener {
    void onAccountAdded(boolean result, Account account);
}
