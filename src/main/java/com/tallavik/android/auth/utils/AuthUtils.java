package com.tallavik.android.auth.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.auth.R;
import com.tallavik.android.auth.base.CommonConstants;
import com.tallavik.android.auth.model.ConflictWithAccountManagerStorageException;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationConfig;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.models.AuthData;
import java.util.Arrays;

public class AuthUtils {
    public static final String TAG = "AuthUtils";

    /**
     * @param context            A reference to Context
     * @param accountManager     A reference to AccountManager
     * @param userDataV7         This account user data
     * @param authData           This account authentication data
     * @param accountAddedListener Account observer to listen to account creation event
     * @return true if account added or updated
     * @throws ConflictWithAccountManagerStorageException if the account storage cannot be accessed
     */
    public static boolean addNewAccount(Context context, AccountManager accountManager, UserDataV7 userDataV7, AuthData authData,
                                        OnAccountAddedListener accountAddedListener) throws ConflictWithAccountManagerStorageException {
        if (!ModelCache.getInstance(context).getAuthenticationModel().canAccessAccount()) {
            throw new ConflictWithAccountManagerStorageException();
        }
        if (authData == null) return false;

        Account[] razerAccounts = accountManager.getAccountsByType(CommonConstants.getAccountType(context));
        int razerAccountLength = razerAccounts != null ? razerAccounts.length : 0;

        Account account = null;
        // The loop reads razerAccounts directly, so the null check above only protects the name
        // padding below, not this iteration.
        for (Account razerAccount : razerAccounts) {
            // Fall back to the user id key when the uuid key is missing
            String uuid = accountManager.getUserData(razerAccount, "com.tallavik.account.uuid");
            // The assignment inside the condition retries with the user id key only when the uuid
            // key is null; uuid then holds whichever value was found first.
            if (uuid != null || (uuid = accountManager.getUserData(razerAccount, "com.tallavik.cux.base.USER_ID")) != null) {
                // The match is case sensitive here, while setAccountData lowercases both sides, so
                // an id differing only in case is not matched and a new account is created
                // instead.
                if (uuid.equals(authData.getUuid())) {
                    account = razerAccount;
                    // An existing account is updated with packageName null and isNew false, so
                    // allowed_apps is left as it is.
                    setAccountData(account, accountManager, userDataV7, authData, null, null, false);

                    if (accountAddedListener != null) {
                        accountAddedListener.onAccountAdded(true, account);
                    }
                    return true;
                }
            }
        }

        // Each further account gets the label padded with one extra trailing space per existing
        // account, and more while that name is still taken; with two accounts the new name is
        // normally the label plus two spaces.
        StringBuffer razerAccountName = new StringBuffer(context.getString(R.string.razer_account_type_name_label));
        for (int i = 0; i < razerAccountLength; i++) razerAccountName.append(" ");
        while (razerAccounts != null && Arrays.asList(razerAccounts).contains(new Account(razerAccountName.toString(), CommonConstants.getAccountType(context)))) razerAccountName.append(" ");

        account = new Account(razerAccountName.toString(), CommonConstants.getAccountType(context));
        // The OAuth credentials are passed as the account password, and no user data bundle is
        // given because setAccountData writes it next.
        accountManager.addAccountExplicitly(account, authData.getOAuthCredentials(), null);
        // A newly created account gets its uuid first, so setAccountData fills it in and calls the
        // listener.
        accountManager.setUserData(account, "com.tallavik.account.uuid", authData.getUuid());
        setAccountData(account, accountManager, userDataV7, authData, accountAddedListener, context.getPackageName(), true);

        return true;
    }

    /**
     * @param intent the callback intent
     * @return the "finalToken" extra of the callback intent, or {@code null} if intent is null
     */
    public static String extractConsentToken(Intent intent) {
        String finalToken = null;
        if (intent != null) {
            finalToken = intent.getStringExtra("finalToken");
        }
        return finalToken;
    }

    /**
     * Extract the read token from the callback intent
     *
     * @param intent callback intent
     * @return the read token if intent is not null; {@code null} otherwise
     */
    public static String extractReadToken(Intent intent) {
        String readToken = null;
        if (intent != null) {
            readToken = intent.getStringExtra("readToken");
        }
        return readToken;
    }

    /**
     * Stores the authentication and user data on the account.
     *
     * @param packageName string to store in allowed_apps
     * @param isNew       whether the account was just created
     */
    public static void setAccountData(Account account, AccountManager accountManager, UserDataV7 userDataV7, AuthData authData, OnAccountAddedListener accountAddedListener, String packageName, boolean isNew) {
        Log.i(TAG, "LoginUtils::addAccountInternal\n" +
                "\taccount is " + (account == null ? "null" : "not null") + "\n" +
                "\taccountManager is " + (accountManager == null ? "null" : "not null") + "\n" +
                "\tauthData is " + (authData == null ? "null" : "not null") + "\n" +
                "\tuserDataV7 is " + (userDataV7 == null ? "null" : "not null") + "\n" +
                "\tpackageName is " + packageName);

        // Not supposed to happen
        if (account == null || authData == null || accountManager == null) {
            return;
        }

        // Only update an account that already carries the same uuid
        String currentAccountId = accountManager.getUserData(account, "com.tallavik.account.uuid");
        // All writes below happen only when the account already stores a uuid, so an account
        // without one is never filled in.
        if (currentAccountId != null) {
            currentAccountId = currentAccountId.toLowerCase();
            String loggingInAccountId = authData.getUuid();
            if (loggingInAccountId != null) {
                loggingInAccountId = loggingInAccountId.toLowerCase();
            }

            // The null check on currentAccountId cannot be true at this point; a null
            // loggingInAccountId still lets the update through.
            if (currentAccountId == null || loggingInAccountId == null
                    || currentAccountId.equals(loggingInAccountId)) {
                if (isNew) {
                    accountManager.setUserData(account, "com.tallavik.account.allowed_apps", packageName);
                }

                String synapseJsonData = authData.getSSOCredentials();
                if (synapseJsonData != null) {
                    accountManager.setUserData(account, "com.tallavik.cux.base.SSO_CREDENTIALS", synapseJsonData);
                }
                String oAuthJsonData = authData.getOAuthCredentials();
                // The null check calls the getter again rather than testing oAuthJsonData.
                if (authData.getOAuthCredentials() != null) {
                    accountManager.setUserData(account, "com.tallavik.account.oauth.credentials", oAuthJsonData);
                }
                if (authData.getOAuthLoginType() != null) {
                    accountManager.setUserData(account, "com.tallavik.account.oauth.type", authData.getOAuthLoginType());
                }
                if (authData.getRegistrationKey() != null) {
                    accountManager.setUserData(account, "com.tallavik.account.registration_key", authData.getRegistrationKey());
                }
                if (authData.getSessionToken() != null) {
                    accountManager.setUserData(account, "com.tallavik.account.session_token", authData.getSessionToken());
                }
                String synapseId = userDataV7 != null ? userDataV7.GetRazerId() : null;
                if (synapseId != null) {
                    accountManager.setUserData(account, "com.tallavik.account.sso.id", synapseId);
                }

                if (userDataV7 != null) {
                    if (userDataV7.GetNickname() != null) {
                        accountManager.setUserData(account, "com.tallavik.account.sso.nickname", userDataV7.GetNickname());
                    }
                }
                // Both uuid keys are written with the same value so that lookups by either key in
                // addNewAccount find this account.
                accountManager.setUserData(account, "com.tallavik.account.uuid", authData.getUuid());

                // TODO: remove duplication
                accountManager.setUserData(account, "com.tallavik.cux.base.USER_ID", authData.getUuid());

                if (userDataV7 != null) {
                    accountManager.setUserData(account, "com.tallavik.account.user_data_xml", userDataV7.GetRawUserData());
                }
                if (userDataV7 != null && !TextUtils.isEmpty(userDataV7.GetAvatarUrl())) {
                    accountManager.setUserData(account, "com.tallavik.account.user_data_avatar_url", userDataV7.GetAvatarUrl());
                }

                // Getting current Time in millis seconds
                long currentTimeInMillis = System.currentTimeMillis();

                // Store current Time as last update time of XML
                accountManager.setUserData(account, "com.tallavik.account.user_data_xml.last_update", Long.toString(currentTimeInMillis));

                // Store last login time
                long lastLoginTime = authData.getLastLoginTimeMs();
                accountManager.setUserData(account, "com.tallavik.cux.base.LAST_LOGIN_TIME", Long.toString(lastLoginTime));

                accountManager.setUserData(account, "com.tallavik.account.oauth.client_id", SynapseAuthenticationConfig.APP_CLIENT_ID);

                // Commas in the configured scope become spaces, so "a,b" is stored as "a b".
                String appScope = SynapseAuthenticationConfig.APP_SCOPE.replace(",", " ");
                accountManager.setUserData(account, "com.tallavik.account.oauth.scope", appScope);

                accountManager.setUserData(account, "com.tallavik.account.oauth.service_code", SynapseAuthenticationConfig.getFormattedServiceCode());
                // A null packageName sets only the active flag and leaves allowed_apps untouched.
                AuthUtils.setAccountIsActive(accountManager, account, true, packageName);
                if (accountAddedListener != null) {
                    accountAddedListener.onAccountAdded(true, account);
                }
            }
        }
    }

    /**
     * @param accountManager -
     * @param account        account to update
     * @param isActive       whether the account is active
     * @param packageName    package to add to or remove from allowed_apps, may be null
     */
    public static void setAccountIsActive(AccountManager accountManager, Account account, boolean isActive, String packageName) {
        accountManager.setUserData(account, "com.tallavik.account.sso.active", Boolean.toString(isActive));
        if (packageName != null) {
            String oldAllowedApps = accountManager.getUserData(account, "com.tallavik.account.allowed_apps");
            oldAllowedApps = oldAllowedApps != null ? oldAllowedApps : "";

            if (!isActive) {
                // The spaced form is removed first so that no separator is left behind; the plain
                // form then catches an entry with no leading space. Both are substring replaces,
                // so a name contained in a longer package name is cut out of it too.
                oldAllowedApps = oldAllowedApps.replace(" " + packageName, "");
                oldAllowedApps = oldAllowedApps.replace(packageName, "");
            } else {
                // The package is appended with a space separator unless it is already present.
                if (!(" " + oldAllowedApps + " ").contains(" " + packageName + " ")) {
                    oldAllowedApps = oldAllowedApps.isEmpty() ? packageName : oldAllowedApps + " " + packageName;
                }
            }
            accountManager.setUserData(account, "com.tallavik.account.allowed_apps", oldAllowedApps);
        }
    }
}
