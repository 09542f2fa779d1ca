package com.tallavik.android.auth.model;

import android.accounts.Account;

import java.util.concurrent.CountDownLatch;

/**Latch we can set "success" on if all went well and grab the account upon unlatching*/
public class CustomAccountLatch extends CountDownLatch{

    /**Successful account OR NULL if not success*/
    private volatile Account mAccount;

    /**
     * Count of 1, so a single success call releases all waiters.
     */
    public CustomAccountLatch() {
        super(1);
    }

    public Account getAccount() {
        return mAccount;
    }


    /**
     * The account is written before countDown so a released waiter sees it; callers that only
     * count down leave it null.
     */
    public void success(Account account) {
        this.mAccount=account;
        countDown();
    }
}
