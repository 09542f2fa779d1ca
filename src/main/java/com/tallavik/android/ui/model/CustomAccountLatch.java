/*
 * One-shot latch: waiting threads are released once success stores an Account, which getAccount
 * then returns, and the account is written before countDown so released waiters see it.
 */
package com.tallavik.android.ui.model;

import android.accounts.Account;

import java.util.concurrent.CountDownLatch;

public class CustomAccountLatch extends CountDownLatch {
    private volatile Account mAccount;

    public CustomAccountLatch() {
        super(1);
    }

    public Account getAccount() {
        return mAccount;
    }

    public void success(Account account) {
        mAccount = account;
        this.countDown();
    }
}
