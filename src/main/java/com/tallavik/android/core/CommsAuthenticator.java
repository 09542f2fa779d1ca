/*
 * Wraps Android's AccountManager for one account type so an app can add an account, log in,
 * confirm or change a password, refresh a token and clear stored passwords, recording the
 * resulting user in the shared Authentication singleton. Each flow builds an extras Bundle with
 * the service code and, when set, the icon bitmap, then blocks on the future's getResult, so these
 * calls belong off the main thread. The name of the account last added or logged in is saved in a
 * private SharedPreferences file and read back to choose the account in later calls. A nested
 * AsyncTask reads the authenticator's version through editProperties, with a static field letting
 * a second task stand down while one is registered.
 */
package com.tallavik.android.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tallavik.android.core.cop.CopRequest;

import java.io.IOException;

import unnamed.ExceptionLogger;

/**
 * Carries-out the authentication methods through an authentication service.
 */
public class CommsAuthenticator implements IAuthenticator
{
	private static final String TAG = "CommsAuthenticator";
	
	/**
	 * Matched exactly against both installed authenticator types and the type of accounts listed,
	 * added or cleared.
	 */
	private static final String ACCOUNT_TYPE = "com.tallavik.account";
	
	/**
	 * Keep track of the current updater, so we don't have multiple updaters running at once.
	 */
	private static UpdateAuthenticatorVersion sCurrentUpdater;
	
	/**
	 * Used to get the AccountManager, open the private preferences file and decode icon resources.
	 */
	Context mContext;
	/**
	 * Stays null until an icon is set; while null, no icon entry is put in any extras bundle.
	 */
	private Bitmap m_authenticatorIcon;

	@Override
	public void SetAuthenticatorIcon(Bitmap iconBitmap)
	{
		m_authenticatorIcon = iconBitmap;
	}
	
	/**
	 * The authentication service's account type. <br />
	 * Defaults to ACCOUNT_TYPE.
	 */
	String mAuthenticatorType;		
	/**
	 * Sent to the authenticator as the "ServiceCode" int in every extras bundle this class builds.
	 */
	int mServiceCode;
	
	public static UpdateAuthenticatorVersion getCurrentUpdater()
	{
		return sCurrentUpdater;
	}
	
	/**
	 * The field is static, so one registration is shared by every CommsAuthenticator and every
	 * updater task.
	 */
	public static void setCurrentUpdater(
			UpdateAuthenticatorVersion currentUpdater)
	{
		sCurrentUpdater = currentUpdater;
	}

	/**
	 * Initializes a new instance of CommsAuthenticator
	 * @param context			Context of the executing application
	 * @param serviceCode		Application service's unique identifier
	 */
	public CommsAuthenticator(final Context context, final int serviceCode)
	{
		mContext = context;
		// The account type is set only here; nothing in this class changes it afterwards.
		mAuthenticatorType = ACCOUNT_TYPE;
		mServiceCode = serviceCode;
	}
	
	// sends up an intent to add an account
	@Override
	public void AddAccount(final Activity activity) throws OperationCanceledException,
		AuthenticatorException, IOException
	{
		AccountManager am;

		am 			= AccountManager.get(mContext);
		Bundle extra= new Bundle();
		if (m_authenticatorIcon != null)
		{
			extra.putParcelable("com.tallavik.authenticator.icon", m_authenticatorIcon);
		}

		extra.putInt("ServiceCode", mServiceCode);

		// Passing the activity lets the system launch the authenticator's sign-in screen;
		// getResult blocks until it finishes and throws OperationCanceledException if the user
		// backs out.
		Bundle bundle = am.addAccount(mAuthenticatorType, CopRequest.URL, null, extra,
				activity, null, null).getResult();
		String token = bundle
				.getString("Token");
		String razerId = bundle.getString("RazerId");

		Account[] accounts = GetAccounts();

		Account loggedAccount = null;
		// Picks the account whose name equals the name returned by the authenticator; if none
		// matches, loggedAccount stays null.
		for (Account a : accounts)
			if (a.name
					.equals(bundle
                            .getString(AccountManager.KEY_ACCOUNT_NAME)))
				loggedAccount = a;

		RazerUser user = new RazerUser(token, razerId, loggedAccount);
		Authentication.getInstance().SetCurrentUser(user);

        // Saving the name here is what lets ChangePassword, ConfirmCredentials, RefreshToken and
        // TryAutoLogin find this account later.
        SharedPreferences prefs = mContext.getSharedPreferences("SynapseSDK", Context.MODE_PRIVATE);
        prefs.edit().putString("Auth_username", loggedAccount.name).commit();
	}
	
	@Override
	public void ChangePassword(final Activity activity, final IRazerUser user) throws
			NotLoggedInException, OperationCanceledException,
			AuthenticatorException, IOException
	{
		AccountManager am = AccountManager.get(mContext);
		
		Bundle extra = new Bundle();
		extra.putString(AccountManager.KEY_AUTHTOKEN, user.GetToken());
		extra.putString("RazerId", user.GetId());
		extra.putInt("ServiceCode", mServiceCode);
		if (m_authenticatorIcon != null)
		{
			extra.putParcelable("com.tallavik.authenticator.icon", m_authenticatorIcon);
		}

		extra.putInt("ServiceCode", mServiceCode);

		Account[] accounts  = GetAccounts();
		SharedPreferences prefs = mContext.getSharedPreferences("SynapseSDK", Context.MODE_PRIVATE);
		// A null default means no account is chosen until a login or add has saved a name;
		// TextUtils.equals then matches only an account whose name is also null.
		String savedUsername = prefs.getString("Auth_username", null);
		Account account = null;
		for (Account a : accounts)
		{
			if (TextUtils.equals(a.name, savedUsername))
			{
				account = a;
			}
		}
		// The returned bundle is ignored, but getResult still blocks until the credential update
		// finishes or throws.
		@SuppressWarnings("unused")
		Bundle bundle = am.updateCredentials(account,CopRequest.URL,
				extra, activity, null, null).getResult();
	}
	
	@Override
	public void ClearSavedCredentials()
	{
		// With no context there is nothing to clear, so the call quietly does nothing.
		if (mContext != null)
		{
			try
			{
				AccountManager am = AccountManager.get(mContext);
				// Only the stored password of each account is cleared; the accounts themselves
				// stay on the device, and any exception is logged rather than thrown.
				Account[] accounts = am.getAccountsByType(mAuthenticatorType);
				for (Account account : accounts)
				{
					am.clearPassword(account);
				}
			}
			catch(Exception exception)
			{
				ExceptionLogger.log(exception, new StringBuilder("exception:"), "exceptionCaught");
			}
		}
	}
	
	@Override
	public boolean ConfirmCredentials(final Activity activity, final String password)
	{
		try
		{
			AccountManager am = AccountManager.get(mContext);
			Bundle extra = new Bundle();
			extra.putString(AccountManager.KEY_PASSWORD, password);
			if (m_authenticatorIcon != null)
			{
				extra.putParcelable("com.tallavik.authenticator.icon", m_authenticatorIcon);
			}
			extra.putInt("ServiceCode", mServiceCode);
			// Sent as false in the options passed to the authenticator alongside the password.
			extra.putBoolean("AllowAccountChange", false);

			Account[] accounts = GetAccounts();
			SharedPreferences prefs = mContext.getSharedPreferences("SynapseSDK", Context.MODE_PRIVATE);
			String savedUsername = prefs.getString("Auth_username", null);
			Account account = null;
			for (Account a : accounts)
			{
				if (TextUtils.equals(a.name, savedUsername))
				{
					account = a;
				}
			}

			Bundle result = am.confirmCredentials(account, extra, activity, null, null).getResult();
			// Any missing result flag, or any exception on the way, yields false, so false does
			// not tell a wrong password apart from a failure.
			return result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
		}
		catch(Exception exc)
		{
			Logger.e("SynapseSDK", "Exception confirming credentials", exc);
			return false;
		}
	}

	/**
	 * Get handle with the available Razer accounts on the device.
	 * @return				List of available Razer accounts on the device.
	 */
	@Override
	public Account[] GetAccounts()
	{
		AccountManager accountManager = AccountManager.get(mContext);
		// Returns an empty array when no account of this type exists.
		Account[] accounts = accountManager.getAccountsByType(mAuthenticatorType);
		return accounts;
	}

	/**
	 * Retrieves the version of Authenticator installed on the device.
	 */
	@Override
	public void GetAuthenticatorVersion()
	{
		// No task is started when the authenticator type is not installed.
		if(!HasAuthenticator())
			return;
		
		new UpdateAuthenticatorVersion().execute();
	}

	@Override
	public boolean HasAuthenticator()
	{
		AccountManager accountManager = AccountManager.get(mContext);
		// Compares the type string of every installed authenticator against this instance's type.
		AuthenticatorDescription[] authenticators = accountManager
				.getAuthenticatorTypes();

		// find the Razer authenticator (if installed)
		for (AuthenticatorDescription authenticator : authenticators)
		{
			if (authenticator.type.equals(mAuthenticatorType))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * The background result means "finished": true ends the work, while false makes onPostExecute
	 * start a fresh task.
	 */
	public class UpdateAuthenticatorVersion extends
			AsyncTask<Void, Void, Boolean>
	{

		@Override
		public Boolean doInBackground(final Void... voids)
		{
			if (getCurrentUpdater() != null)
			{
				// Another task is already registered, so this one reports finished and does not
				// start a retry of its own.
				if(getCurrentUpdater() != this)
					return true;
			}
			// register as active updater
			setCurrentUpdater(this);
			try
			{
				AccountManager manager = AccountManager.get(mContext);
				AccountManagerFuture<Bundle> future = manager.editProperties(mAuthenticatorType, null, null, null);

				// editProperties is called without an activity or handler, so this background
				// thread waits on getResult until the future is done.
				try
				{
					// This is the blocking wait; AuthenticatorException or IOException thrown here
					// falls to the outer catch and returns false, which triggers a retry.
					future.getResult();
				}
				catch (OperationCanceledException canceled)
				{
					// if canceled, treat as finished so no retry is triggered
					return true;
				}

				if (future.isDone())
				{
					// The future is already complete, so this second getResult returns the same
					// bundle without waiting; a null bundle leaves the version unchanged but still
					// counts as finished.
					Bundle bundle = future.getResult();
					if(bundle != null)
						SynapseSDK.AUTHENTICATOR_VERSION = bundle.getString("version");
					return true;
				}

				// if canceled, treat as finished so no retry is triggered
				if (future.isCancelled())
				{
					return true;
				}
			}
			catch (Exception exc)
			{
				Logger.e("SynapseSDK",
						"Exception retrieving Authenticator version", exc);
				return false;
			}
			return false;
		}

		@Override
		public void onPostExecute(final Boolean completed)
		{
			// Runs on the main thread after the background work, clearing the registration first
			// so the next task can register itself.
			super.onPostExecute(completed);

			// unregister as active updater
			setCurrentUpdater(null);

			// if did not complete successfully, restart the updater
			if (!completed)
			{
				// A new instance is needed because an AsyncTask can be executed only once.
				new UpdateAuthenticatorVersion().execute();
			}
		}
	}

	@Override
	public boolean Login(final Account account, final Activity activity) throws
			OperationCanceledException, AuthenticatorException, IOException
	{
	    // The account must be non-null, since its name is read before any lookup.
	    Logger.d(TAG, "Logging in " + account.name);
		AccountManager am = AccountManager.get(mContext);
		Bundle extra = new Bundle();
		if (m_authenticatorIcon != null)
		{
			extra.putParcelable("com.tallavik.authenticator.icon", m_authenticatorIcon);
		}
		
		extra.putInt("ServiceCode", mServiceCode);

		// With an activity supplied, the authenticator can show its prompt if it needs the user;
		// getResult blocks until a token or an error comes back.
		Bundle bundle = am.getAuthToken(account, CopRequest.URL, extra,
				activity, null, null).getResult();
		String authResult = bundle.getString(AccountManager.KEY_AUTHTOKEN);
		// The token string carries two parts joined by "&": for "abc&42", token becomes "abc" and
		// the id becomes "42".
		String[] splitResult = authResult.split("&");
		if (splitResult.length != 2)
		{
			Logger.e("SynapseSDK", "Invalid token: " + authResult);
		}
		String token = splitResult[0];
		String razerId = splitResult[1];

		Account[] accounts = GetAccounts();
		Account loggedAccount = null;
		// Stops at the first account whose name equals the one returned with the token.
		for (Account a : accounts)
			if (a.name.equals(bundle
					.getString(AccountManager.KEY_ACCOUNT_NAME)))
			{
				loggedAccount = a;
				break;
			}

		IRazerUser user = new RazerUser(token, razerId, loggedAccount);
		Authentication.getInstance().SetCurrentUser(user);
		if (user.IsOnline() == false)
		{
			// Dropping the cached token when the user is not online makes the next getAuthToken
			// ask the authenticator again instead of reusing it.
			am.invalidateAuthToken(mAuthenticatorType,
					bundle.getString(AccountManager.KEY_AUTHTOKEN));
		}
		
		SharedPreferences prefs = mContext.getSharedPreferences("SynapseSDK", Context.MODE_PRIVATE);
        prefs.edit().putString("Auth_username", loggedAccount.name).commit();
		
		return user.IsOnline();
	}
	
	/**
	 * Refreshes the auth token.
	 * This needs to run on a non-UI thread.
	 * @return				The result status of the token refresh attempt.
	 */
	@Override
	public RefreshTokenResponse RefreshToken()
	{
		// Stays FAILED when no saved account name matches an account on the device.
		RefreshTokenResponse ret = RefreshTokenResponse.FAILED;
		try
		{
			Logger.d(TAG, "Refeshing token");
			AccountManager am = AccountManager.get(mContext);
			Account[] accounts = GetAccounts();
			SharedPreferences prefs = mContext.getSharedPreferences("SynapseSDK", Context.MODE_PRIVATE);
			String savedUsername = prefs.getString("Auth_username", null);
			Account account = null;
			for (Account a : accounts)
			{
				if (TextUtils.equals(a.name, savedUsername))
				{
					account = a;
				}
			}

			if (account != null)
			{
				Bundle bundle;
				// With notifyAuthFailure false and no activity, an authenticator that needs the
				// user returns an "intent" entry (AccountManager.KEY_INTENT) instead of a token.
				bundle = am.getAuthToken(account, CopRequest.URL, false, null, null).getResult();

				if (!bundle.containsKey("intent"))
				{

					String authResult = bundle.getString(AccountManager.KEY_AUTHTOKEN);
					String[] splitResult = authResult.split("&");
					String token = splitResult[0];
					String razerId = splitResult[1];

					IRazerUser user = new RazerUser(token, razerId, account);
					Authentication.getInstance().SetCurrentUser(user);

					if (user.IsOnline() == true)
					{
						ret = RefreshTokenResponse.SUCCESS;
					}
					else
					{
						Logger.d(TAG, "Refresh failed due to network error");
						ret = RefreshTokenResponse.FAILED_NO_NETWORK;
					}
				}
				else
				{
					// The intent's "CopError" extra defaults to 0, which matches no error code;
					// only UNAUTHORIZED (4401) maps to a password mismatch, and any other value
					// needs an activity.
					if (((Intent)bundle.get("intent")).getIntExtra("CopError", 0) == CopException.CopError.UNAUTHORIZED.GetErrorCode())
					{
						Logger.d(TAG, "Password mismatch: Activity needed for token refresh");
						ret = RefreshTokenResponse.FAILED_PASSWORD_MISMATCH;
					} else {
						Logger.d(TAG, "Activity needed for token refresh");
						ret = RefreshTokenResponse.FAILED_NEED_ACTIVITY;
					}
				}
			}
		}
		catch (Exception exc)
		{
			// Any exception, including a malformed token string, ends as plain FAILED.
			Logger.e(TAG, "Refresh failed with exception", exc);
			ret = RefreshTokenResponse.FAILED;
		}
		return ret;
	}
	
	@Override
	public RefreshTokenResponse RefreshToken(final Activity activity)
	{
		// The activity is not used; this behaves exactly like the no-argument refresh.
		return RefreshToken();
	}
	
	@Override
	public void SetAuthenticatorIcon(final int iconResourceId)
	{
		// BitmapFactory.decodeResource returns null when the resource cannot be decoded, which
		// clears the icon.
		SetAuthenticatorIcon(BitmapFactory.decodeResource(mContext.getResources(), iconResourceId));
	}

	@Override
	public boolean TryAutoLogin(final Activity activity)
	{		
		try
		{
			Account[] razerAccounts = GetAccounts();
			// No accounts: the add flow runs and its outcome is reported as true.
			if (razerAccounts.length == 0)
			{
			    Logger.i("SynapseSDK", "No Razer accounts found; adding account");
				AddAccount(activity);
				return true;
			}

            // if a single account exists, login with the account
            else if (razerAccounts.length == 1)
            {
                Logger.i("SynapseSDK", "One Razer account found; signing-in");
                Account account = razerAccounts[0];
                // With exactly one account, it is used whatever name was saved before.
                Login(account, activity);
            }

            // if multiple accounts exist, find the last-used account for this app
            // if no account found login or add a new account
            else
            {
                Logger.i("SynapseSDK", "Found " + razerAccounts.length + " accounts");
                SharedPreferences prefs = mContext.getSharedPreferences("SynapseSDK", Context.MODE_PRIVATE);
                // A null saved name never equals an account name, so it leads to adding a new
                // account.
                String savedUsername = prefs.getString("Auth_username", null);
                Account account = null;
                for (Account a : razerAccounts)
                {
                    if (a.name.equals(savedUsername))
                    {
                        account = a;
                    }
                }

                // create a new account
                if (account == null)
                {
                    Logger.i("SynapseSDK", "Unable to determine prior account; adding new account.");
                    AddAccount(activity);
                }

                // use the last-used account for sign-in
                else
                {
                    Logger.i("SynapseSDK", "Logging in with saved account");
                    Login(account, activity);
                }
            }
			// Login's return value is ignored, so true means the chosen flow ran without throwing,
			// not that the user is online.
			return true;
		}
		catch (Exception exc)
		{
			// Any failure in add or login, including cancellation, is logged and reported as
			// false.
			Logger.e("SynapseSDK", "Auto log-in failed", exc);
			return false;
		}

	}
}
