package com.tallavik.android.core;

import android.accounts.Account;

import com.tallavik.android.core.cop.Token;

/**
 * A signed-in user as the COP requests see it: the server id and session token that go into each
 * request, the account it was stored under and its OAuth tokens.
 */
public interface IRazerUser {
    Account GetAccount();

    String GetId();

    Token GetOAuthToken();

    String GetServerIp();

    String GetToken();

    String GetUsername();

    boolean IsOnline();
}
