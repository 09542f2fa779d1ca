/*
 * Wraps AccountListFragment.reloadAccounts so a fragment's account list can be rebuilt wherever a
 * Runnable is accepted.
 */
package com.tallavik.android.ui.fragment;

class ReloadAccountsRunnable implements Runnable {
    final AccountListFragment fragment;

    public ReloadAccountsRunnable(AccountListFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        AccountListFragment.reloadAccounts(fragment);
    }
}
