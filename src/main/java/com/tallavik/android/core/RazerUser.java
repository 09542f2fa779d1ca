/*
 * Holds a signed-in user's server id, session token, username, device account, OAuth token and
 * server IP. Which fields are filled depends on the constructor, so several getters can return
 * null.
 */
package com.tallavik.android.core;

import android.accounts.Account;

import com.tallavik.android.core.cop.LoginResponse;
import com.tallavik.android.core.cop.Token;

public class RazerUser implements IRazerUser
{
	private Account		m_account;
	private String		m_id;
	private Token		m_oauth_token;
	private String		m_serverIp;
	private String		m_token;
	private String		m_username;
	

	public RazerUser (String serverId, String token, String username, Account account, Token oauthToken)
	{
		m_id = serverId;
		m_token = token;
		m_username = username;
		m_account = account;
		m_oauth_token = oauthToken;
	}

	/**
	 * The token comes before serverId here, the reverse of the first constructor's order. The
	 * username is taken from account.name, and no OAuth token is kept.
	 */
	public RazerUser (String token, String serverId, Account account)
	{
		m_id = serverId;
		m_token = token;
		m_username = account.name;
		m_account = account;
		m_oauth_token = null;
	}
    
	/**
	 * The server IP comes from the response's RequestStatus; the account and its getter stay null.
	 */
	public RazerUser (LoginResponse loginResponse, String username, Token oauthToken)
	{
		m_id = loginResponse.GetServerId ();
		m_token = loginResponse.GetToken ();
		m_serverIp = loginResponse.GetRequestStatus ().Server;
		m_username = username;
		m_oauth_token = oauthToken;
	}
	
	public Account GetAccount () { return m_account; }
	
	public String GetId () { return m_id; }
	
	public Token GetOAuthToken () { return m_oauth_token; }
    
	public String GetServerIp () { return m_serverIp; }
	
	public String GetToken () { return m_token; }
	
	public String GetUsername () { return m_username; }
	
	/**
	 * A user counts as offline only when the token is exactly the string "Offline".
	 */
	public boolean IsOnline () { return !m_token.equals ("Offline"); }
}
