/*
 * Keeps the app's signed-in users as Android AccountManager accounts, and builds a few text
 * helpers for the login screen. addNewAccount looks for an existing account whose stored uuid
 * matches the incoming AuthData and refreshes it. Otherwise it creates an account with a unique
 * name and stores the uuid first, because setAccountData writes nothing to an account without that
 * uuid. setAccountData copies credentials, profile fields and client settings into the account's
 * user data, then calls setAccountIsActive, which keeps a space-separated list of allowed package
 * names. The remaining methods turn the terms, privacy and licence labels into tappable spans that
 * open a web view or the licence screen, and adjust simple button and password-field behaviour.
 */
package com.tallavik.android.ui.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.auth.base.CommonConstants;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationConfig;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.models.AuthData;
import com.tallavik.android.ui.R;
import com.tallavik.android.auth.utils.OnAccountAddedListener;
import com.tallavik.android.ui.activity.ActivitySoftwareLicenses;
import com.tallavik.android.ui.activity.WebViewActivity;
import com.tallavik.android.ui.components.CuxV2AccentedButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ExceptionLogger;

public class LoginUtils {

    private static Account mLastLoggedInAccount;

    private static final String TAG = "LoginUtils";

    /**
     * Scans the given accounts one by one for an exact, case-sensitive name match. addNewAccount
     * uses it to keep padding a candidate name until no existing account has exactly that name.
     */
    private static boolean isAccountNameInUse(Account[] accounts, String name) {
        for (Account account : accounts) {
            if (account.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the chosen account name in the authentication model's account preferences. commit()
     * writes synchronously, so the value is stored before addNewAccount returns; its boolean
     * result is ignored.
     */
    private static void setLastAccountName(SynapseAuthenticationModel authenticationModel, String name) {
        SharedPreferences.Editor sharedPreferences = authenticationModel.getAccountSharedPrefs().edit();
        sharedPreferences.putString("com.tallavik.mobilekit.account.last_name", name);
        sharedPreferences.commit();
    }

    /**
     * Returns false without touching any account when the authenticator is inaccessible or
     * authData is null, and true once an account has been refreshed or created. On either success
     * path the listener, when given, is notified exactly once: directly for an existing account,
     * or through setAccountData for a new one.
     */
    public static boolean addNewAccount(Context c, AccountManager am, UserDataV7 userDataV7, AuthData authData, OnAccountAddedListener listener) {
        final SynapseAuthenticationModel authenticationModel = ModelCache.getInstance(c).getAuthenticationModel();
        if (!authenticationModel.canAccessAccount()) {
            try {
                // A failure while showing the error toast is only logged, so the method still
                // reports false.
                authenticationModel.showAuthenticatorErrorToast();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder("exception:"), "exceptionCaught");
            }

            return false;
        }

        if (authData == null) {
            return false;
        }

        Account[] currentAccounts = am.getAccountsByType(CommonConstants.getAccountType(c));
        // Counts the existing accounts of this type; the count sets the initial name padding
        // below.
        int numOfCurrentAccounts = currentAccounts != null ? currentAccounts.length : 0;

        for (Account currentAccount : currentAccounts) {
            // The uuid key is read first, and the older user-id key only when the uuid key is
            // absent, so accounts written under either key are found.
            String id = am.getUserData(currentAccount, "com.tallavik.account.uuid");

            if (id == null)
                id = am.getUserData(currentAccount, "com.tallavik.cux.base.USER_ID");

            // This is an exact, case-sensitive match. On a match, setAccountData gets no listener,
            // so the listener fires only once, below. newAccount false keeps the allowed-apps
            // list, and a null package name makes setAccountIsActive set only the active flag.
            if (id != null && id.equals(authData.getUuid())) {
                // ID matches account, reset account options and SSO credentials.
                setAccountData(currentAccount, am, userDataV7, authData, null, null, false);
                setLastAccountName(authenticationModel, currentAccount.name);

                if (listener != null) {
                    listener.onAccountAdded(true, currentAccount);
                }
                return true;
            }
        }

        // We haven't found a match for this user ID, so we'll create a new account.
        StringBuffer sb = new StringBuffer();
        // Candidate names start from the localized account-type label.
        sb.append(c.getString(R.string.razer_account_type_name_label));
        // Account names must be unique within a type, so one trailing space is added per existing
        // account, and more while that name is still taken. For example, with two accounts already
        // present the new name is normally the label plus two spaces.
        for (int i = 0; i < numOfCurrentAccounts; i++) {
            sb.append(" ");
        }
        // Each pass lengthens the candidate by one space, so the loop ends at the latest once the
        // name is longer than every existing name.
        while (isAccountNameInUse(currentAccounts, sb.toString())) {
            sb.append(" ");
        }
        final String name = sb.toString();
        // ID doesn't match any account, add a new account.
        Account account = new Account(name, CommonConstants.getAccountType(c));

        // The OAuth credentials are stored as the account password. The uuid is written right
        // after, so setAccountData's uuid check finds it on the new account.
        am.addAccountExplicitly(account, authData.getOAuthCredentials(), null);
        am.setUserData(account, "com.tallavik.account.uuid", authData.getUuid());

        setLastAccountName(authenticationModel, account.name);
        // The listener is passed through, so setAccountData notifies it after writing. Because
        // newAccount is true, the package name becomes the whole allowed-apps list.
        setAccountData(account, am, userDataV7, authData, listener, c.getPackageName(), true);
        return true;
    }

    /**
     * Writes the user's avatar as a PNG into a folder under the app's private files directory. The
     * file is named after the id of the authentication model's current user, so each save replaces
     * the earlier file for that id. Nothing happens when the avatar is null, and write failures
     * are only logged.
     */
    public static void saveProfilePictureToStorage(Context context, SynapseAuthenticationModel authenticationModel, UserDataV7 user) {

        Bitmap avatar = user.GetAvatar();
        if(avatar != null) {
            Environment.getExternalStorageDirectory().toString();
            File rzrProfDir = new File(context.getFilesDir(), "/rzr_prof_dir");
            // The result of mkdir is ignored; the isDirectory check below decides whether anything
            // is written.
            if(!rzrProfDir.isDirectory()) {
                rzrProfDir.mkdir();
            }

            if(rzrProfDir.isDirectory()) {
                try {
                    String idString = authenticationModel.getRazerUser().GetId();
                    File fjpg = new File(rzrProfDir, idString + ".png");
                    FileOutputStream foutjpg = new FileOutputStream(fjpg);
                    // PNG is lossless, so the encoder ignores the quality argument 100. A false
                    // return only logs a warning.
                    if (!avatar.compress(Bitmap.CompressFormat.PNG, 100, foutjpg)) {

                        Log.w(TAG, "Could not save prof picture to external storage.");
                    }
                    foutjpg.close();
                } catch (IOException e) {
                    Log.e("exceptionCaught", "exception:" + e.getMessage());
                }
            }
            else {
                Log.w(TAG, "Could not locate or createAuthenticatorUi Razer profile directory.");
            }
        }
    }

    /**
     * Concatenates packageName onto the stored allowed-apps string, starting from an empty string
     * when none is stored, and writes the result back.
     */
    public static void setAccountAllowedApp(AccountManager accountManager, Account account, String packageName) {
        String allowedAppsStr = accountManager.getUserData(account, "com.tallavik.account.allowed_apps");

        if (allowedAppsStr == null) {
            allowedAppsStr = "";
        }

        allowedAppsStr += packageName;

        accountManager.setUserData(account, "com.tallavik.account.allowed_apps", allowedAppsStr);
    }

    /**
     * Copies authData and userData into the account's user data, but only when the account already
     * has a stored uuid that matches authData's uuid, ignoring case. Optional values are written
     * only when non-null, so a null leaves the earlier value in place. The uuid keys, timestamps
     * and client settings are rewritten on every call. The method ends by marking the account
     * active and notifying onAddListener, if one is given.
     */
    public static void setAccountData(Account account, AccountManager accountManager, UserDataV7 userData, AuthData authData, OnAccountAddedListener onAddListener, String packageName, boolean newAccount) {
        // Logs only whether each argument is null, never its contents, plus the package name.
        Log.i(TAG, "LoginUtils::addAccountInternal"
                + "\n\taccount is " + (account == null ? "null" : "not null")
                + "\n\taccountManager is " + (accountManager == null ? "null" : "not null")
                + "\n\tauthData is " + (authData == null ? "null" : "not null")
                + "\n\tuserDataV7 is " + (userData == null ? "null" : "not null")
                + "\n\tpackageName is " + packageName);

        if (account == null || authData == null || accountManager == null) {
            return;
        }

        // Precondition: the caller must already have stored the uuid key, as addNewAccount does
        // right after creating an account. Without it, nothing is written.
        String accountId = accountManager.getUserData(account, "com.tallavik.account.uuid");
        if (accountId == null) {
            return;
        }

        // Both ids are lowercased so the match ignores case: a stored "AB12" matches an incoming
        // "ab12". When authData's uuid is null, the comparison below is skipped and the writes go
        // ahead.
        accountId = accountId.toLowerCase();
        String authId = authData.getUuid();

        if (authId != null) {
            authId = authId.toLowerCase();
        }

        if (accountId != null && authId != null) {
            if (!accountId.equals(authId)) {
                return;
            }
        }

        // A new account's allowed-apps list is reset to just packageName, so setAccountIsActive
        // later finds it already present. With "p" stored, " p " contains " p ", so nothing is
        // appended.
        if (newAccount) {
            // Initialize allowed apps to the given package.
            accountManager.setUserData(account, "com.tallavik.account.allowed_apps", packageName);
        }

        // This write and the guarded writes below leave the stored value unchanged when authData
        // has no value for it.
        String ssoCredentials = authData.getSSOCredentials();

        if (ssoCredentials != null) {
            accountManager.setUserData(account, "com.tallavik.cux.base.SSO_CREDENTIALS", ssoCredentials);
        }

        String oauthCredentials = authData.getOAuthCredentials();
        if(authData.getOAuthCredentials() != null) {
            accountManager.setUserData(account, "com.tallavik.account.oauth.credentials", oauthCredentials);
        }

        if(authData.getOAuthLoginType() != null) {
            accountManager.setUserData(account, "com.tallavik.account.oauth.type", authData.getOAuthLoginType());
        }

        if(authData.getRegistrationKey() != null) {
            accountManager.setUserData(account, "com.tallavik.account.registration_key", authData.getRegistrationKey());
        }

        if(authData.getSessionToken() != null) {
            accountManager.setUserData(account, "com.tallavik.account.session_token", authData.getSessionToken());
        }

        String novaId = null;
        if (userData != null) {
            novaId = userData.GetRazerId();
        }

        // The SSO id and nickname are written only when userData exists and the value in question
        // is non-null.
        if (novaId != null) {
            accountManager.setUserData(account, "com.tallavik.account.sso.id", novaId);
        }

        if (userData != null && userData.GetNickname() != null) {
            accountManager.setUserData(account, "com.tallavik.account.sso.nickname", userData.GetNickname());
        }

        // Both the current and the older id keys get the same uuid, so either lookup in
        // addNewAccount finds this account.
        accountManager.setUserData(account, "com.tallavik.account.uuid", authData.getUuid());
        accountManager.setUserData(account, "com.tallavik.cux.base.USER_ID", authData.getUuid());

        // Raw user data is stored whenever userData exists; the avatar URL is stored only when it
        // is non-empty.
        if (userData != null) {
            accountManager.setUserData(account, "com.tallavik.account.user_data_xml", userData.GetRawUserData());
        }
        if (userData != null && !TextUtils.isEmpty(userData.GetAvatarUrl())) {
            accountManager.setUserData(account, "com.tallavik.account.user_data_avatar_url", userData.GetAvatarUrl());
        }
        // last_update is the time of this write, while the last-login time comes from authData.
        accountManager.setUserData(account, "com.tallavik.account.user_data_xml.last_update", Long.toString(System.currentTimeMillis()));
        accountManager.setUserData(account, "com.tallavik.cux.base.LAST_LOGIN_TIME", Long.toString(authData.getLastLoginTimeMs()));

        accountManager.setUserData(account, "com.tallavik.account.oauth.client_id", SynapseAuthenticationConfig.APP_CLIENT_ID);
        // Commas in the configured scope become spaces, so "a,b" is stored as "a b".
        accountManager.setUserData(account, "com.tallavik.account.oauth.scope", SynapseAuthenticationConfig.APP_SCOPE.replace(",", " "));
        accountManager.setUserData(account, "com.tallavik.account.oauth.service_code", SynapseAuthenticationConfig.getFormattedServiceCode());

        // With a null package name, as on the refresh path in addNewAccount, only the active flag
        // is set.
        setAccountIsActive(accountManager, account, true, packageName);

        if (onAddListener != null) {
            onAddListener.onAccountAdded(true, account);
        }
    }

    /**
     * Stores the active flag as the text "true" or "false". When packageName is non-null, it also
     * edits the space-separated allowed-apps list: deactivating removes the name, and activating
     * appends it unless it is already a whole entry. A null packageName leaves the list untouched.
     */
    public static void setAccountIsActive(AccountManager accountManager, Account account, boolean active, String packageName) {
        accountManager.setUserData(account, "com.tallavik.account.sso.active", Boolean.toString(active));

        if (packageName != null) {
            String packages = accountManager.getUserData(account, "com.tallavik.account.allowed_apps");

            if (packages == null) {
                packages = "";
            }

            // Removal first drops the name together with its leading space, then any remaining
            // occurrence: deactivating "p2" in "p1 p2" leaves "p1". Activation pads both the list
            // and the name with spaces so only whole entries match. Adding "p2" to "p1" gives "p1
            // p2", adding it again changes nothing, and an empty list becomes just "p2".
            if (!active) {
                packages = packages.replace(" " + packageName, "");
                packages = packages.replace(packageName, "");
            }
            else if (!(" " + packages + " ").contains(" " + packageName + " ")) {
                packages = packages.isEmpty() ? packageName : packages + " " + packageName;
            }

            accountManager.setUserData(account, "com.tallavik.account.allowed_apps", packages);
        }
    }



    /**
     * Replaces only the stored raw user-data XML. Returns false when any argument, its raw data or
     * its uuid is null, or when the uuid differs from the account's stored uuid. Unlike
     * setAccountData, this comparison is case-sensitive and does not fall back to the older id
     * key.
     */
    public static boolean updateAccount(AccountManager accountManager, Account account, UserDataV7 userData) {
        if(userData != null && account != null
                && userData.GetRawUserData() != null && userData.getUUID() != null) {


            if(!userData.getUUID().equals(
                    accountManager.getUserData(account,
                            "com.tallavik.account.uuid"))) {

                return false;
            }

            // Update user's raw data XML
            accountManager.setUserData(account,
                    "com.tallavik.account.user_data_xml", userData.GetRawUserData());

            return true;
        }

        return false;
    }

    /**
     * Treats the view's current text as a format pattern whose %1$s and %2$s receive the terms and
     * privacy labels. It then makes the first occurrence of each label a bold, colored, tappable
     * link and puts the result back into the view. hexColor goes through Color.parseColor, which
     * throws IllegalArgumentException for an unrecognized string.
     */
    public static SpannableString setUpTermsAndCondition(final Context baseContext, final AppCompatTextView txtTOS, String hexColor){
        // The click handlers hold this application context, not the caller's context.
        final Context context = baseContext.getApplicationContext();
        final String TOS = context.getString(R.string.cux_terms_of_service);
        final String PP = context.getString(R.string.cux_privacy_policy);
        // The privacy URL is read through the view's own context; the other strings come from the
        // application context.
        final String PP_URL = txtTOS.getContext().getString(R.string.cux_url_privacy_policy);
        final String TOS_URL = context.getString(R.string.cux_terms_of_service_2);

        String stringText = txtTOS.getText().toString();
        SpannableString ss;
        // Only the %1$s placeholder is checked. Without it, a plain copy of the text is returned
        // and the view is left as it is.
        if(!stringText.contains("%1$s")) {
            return new SpannableString(stringText);
        }
        // For example, the pattern "Accept %1$s and %2$s" becomes "Accept " + TOS + " and " + PP.
        stringText = String.format(stringText, TOS, PP);

        ss = new SpannableString(stringText);
        // indexOf finds the first occurrence, so if a label also appears earlier in the sentence,
        // the span lands there.
        int positionTerms = stringText.indexOf(TOS);
        int startTerms = positionTerms;
        int endTerms = positionTerms + TOS.length();

        int position = stringText.indexOf(PP);
        int startPolicy = position;
        int endPolicy = position+PP.length();
        // If either label is not found, the formatted but unstyled text is returned and the view
        // keeps its unformatted pattern.
        if ((startTerms == -1) ||
                (endTerms == -1) ||
                (startPolicy == -1)||
                (endPolicy == -1)){
            return ss;
        } else {
            // Opens the privacy policy in WebViewActivity. Any exception is logged and a short
            // toast is shown instead.
            ClickableSpan spanPolicy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        WebViewActivity.startActivity(context, context.getString(R.string.cux_privacy_policy), PP_URL, true);
                    } catch (Exception e) {
                        ExceptionLogger.logException(e, new StringBuilder("exception:"), "exceptionCaught");
                        Toast.makeText(context, R.string.chrome_app_updating_please_try_again_later, Toast.LENGTH_SHORT).show();
                    }
                }

                // super applies the link color, then the underline is switched off, so the link is
                // marked only by color and bold.
                public void updateDrawState(final TextPaint drawState) {
                    super.updateDrawState(drawState);
                    drawState.setUnderlineText(false);
                }

            };
            // Works like the policy link but opens the terms URL; on failure it shows the toast
            // without logging.
            ClickableSpan spanTerms = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    try {
                        WebViewActivity.startActivity(context, context.getString(R.string.cux_terms_of_service), TOS_URL, true);
                    } catch (Exception e) {
                        Toast.makeText(context, R.string.chrome_app_updating_please_try_again_later, Toast.LENGTH_SHORT).show();
                    }
                }

                public void updateDrawState(final TextPaint drawState) {
                    super.updateDrawState(drawState);
                    drawState.setUnderlineText(false);
                }

            };

            // These clickable spans respond only because the view gets LinkMovementMethod below.
            ss.setSpan(spanTerms, startTerms, endTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(spanPolicy, startPolicy, endPolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), startTerms, endTerms, 0);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), startPolicy, endPolicy, 0);

            ss.setSpan(new StyleSpan(Typeface.BOLD), startTerms, endTerms, 0);
            ss.setSpan(new StyleSpan(Typeface.BOLD), startPolicy, endPolicy, 0);

            txtTOS.setText(ss);
            // Without LinkMovementMethod, the view would not deliver taps to the ClickableSpans.
            txtTOS.setMovementMethod(LinkMovementMethod.getInstance());
            return ss;
        }
    }

    /**
     * Converts the color string with Color.parseColor. A null or empty string becomes -1, which
     * the other overload reads as "keep the default text color".
     */
    public static void setUpTermsAndCondition(final Context parentContext, final AppCompatTextView txtTOS, final AppCompatTextView txtPP,
                                              final AppCompatTextView txtSWL, final String color, final String softwareLicense, boolean darkTheme)
    {
        setUpTermsAndCondition(parentContext,txtTOS,txtPP,txtSWL,TextUtils.isEmpty(color) ? -1 : Color.parseColor(color),softwareLicense, darkTheme);
    }

    /**
     * Fills three separate views with the terms, privacy and open-source labels, and makes each
     * whole label an underlined, tappable link, optionally colored. Each view first gets plain
     * text, which is then replaced by its spannable version.
     */
    public static void setUpTermsAndCondition(final Context parentContext, final AppCompatTextView txtTOS, final AppCompatTextView txtPP,
                                              final AppCompatTextView txtSWL, @ColorInt final int color, final String softwareLicense, final boolean darkTheme)
    {
        final Context context = parentContext.getApplicationContext();
        final String PP_URL = context.getString(R.string.cux_url_privacy_policy);
        final String TOS_URL = context.getString(R.string.cux_terms_of_service_2);
        final String POLICY_URL = context.getString(R.string.software_policy_url);
        final String TOS = context.getString(R.string.cux_terms_of_service);

        txtTOS.setText(TOS);

        final String PP = context.getString(R.string.cux_privacy_policy);
        txtPP.setText(PP);

        final String SWL = context.getString(R.string.open_source_software_notice);
        txtSWL.setText(SWL);

        // Opens ActivitySoftwareLicenses, passing the licence text when it is given, along with
        // the theme flag. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
        // the application context rather than from an activity.
        final ClickableSpan swlSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(context, ActivitySoftwareLicenses.class);
                if(softwareLicense!=null) {
                    intent.putExtra("softwareLicense",softwareLicense);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("darkTheme",darkTheme);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            // The clickable span's own underline is switched off, but the UnderlineSpan added
            // below still underlines the text.
            public void updateDrawState(final TextPaint drawState) {
                super.updateDrawState(drawState);
                drawState.setUnderlineText(false);
            }
        };

        // Opens the privacy policy page. After a first failure, the exception is logged and the
        // launch is attempted again.
        final ClickableSpan ppSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    WebViewActivity.startActivity(context,PP,PP_URL,true);
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder("exception:"), "exceptionCaught");
                    WebViewActivity.startActivity(context,PP,PP_URL,true);
                }
            }

            public void updateDrawState(final TextPaint drawState) {
                super.updateDrawState(drawState);
                drawState.setUnderlineText(false);
            }
        };

        // Opens the terms page and shows a short toast if launching fails.
        final ClickableSpan tosSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                try {
                    WebViewActivity.startActivity(context,TOS,TOS_URL,true);
                } catch (Exception e) {
                    Toast.makeText(context, R.string.chrome_app_updating_please_try_again_later, Toast.LENGTH_SHORT).show();
                }
            }

            public void updateDrawState(final TextPaint drawState) {
                super.updateDrawState(drawState);
                drawState.setUnderlineText(false);
            }
        };

        // Each label gets its own builder, whose spans cover the whole text from 0 to its length.
        final SpannableStringBuilder swlSpannable = new SpannableStringBuilder(SWL);
        int length = SWL.length();
        swlSpannable.setSpan(swlSpan,0,length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // -1 is the "no color" value from the string overload, so in that case the view keeps its
        // default text color.
        if (color != -1)
            swlSpannable.setSpan(new ForegroundColorSpan(color), 0, length, 0);
        swlSpannable.setSpan(new UnderlineSpan(), 0, length, 0);
        txtSWL.setText(swlSpannable);
        // Taps reach the span only with LinkMovementMethod set; the same holds for the other two
        // views below.
        txtSWL.setMovementMethod(LinkMovementMethod.getInstance());

        final SpannableStringBuilder ppSpannable = new SpannableStringBuilder(PP);
        length = PP.length();
        ppSpannable.setSpan(ppSpan,0,length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (color != -1)
            ppSpannable.setSpan(new ForegroundColorSpan(color), 0, length, 0);
        ppSpannable.setSpan(new UnderlineSpan(), 0, length, 0);
        txtPP.setText(ppSpannable);
        txtPP.setMovementMethod(LinkMovementMethod.getInstance());

        final SpannableStringBuilder tosSpannable = new SpannableStringBuilder(TOS);
        length = TOS.length();
        tosSpannable.setSpan(tosSpan,0,length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (color != -1)
            tosSpannable.setSpan(new ForegroundColorSpan(color), 0, length, 0);
        tosSpannable.setSpan(new UnderlineSpan(), 0, length, 0);
        txtTOS.setText(tosSpannable);
        txtTOS.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets the continue-as-guest label from resources. The SpannableString carries no spans, and
     * the initial empty text is always replaced.
     */
    public static void setupContinueAsGuest(TextView btnContinwnAsGuest){
        String text = "";
        Context context = btnContinwnAsGuest.getContext();
        text = context.getString(R.string.cux_label_continue_as_guest);
        SpannableString ss = new SpannableString(text);
        btnContinwnAsGuest.setText(ss);
    }

    /**
     * Underlines the button's whole current text, so it must be called after the label is set.
     */
    public static void setupResendEmail(TextView btnResendVerifyEmail){
        String labelResendEmail = btnResendVerifyEmail.getText().toString();
        SpannableString ss2 = new SpannableString(labelResendEmail);
        ss2.setSpan(new UnderlineSpan(), 0, labelResendEmail.length(), 0);
        btnResendVerifyEmail.setText(ss2);
    }

    /**
     * Turning the toggle on shows the password as visible text; turning it off masks it again.
     */
    public static void setupShowHidePassword(final EditText txtPassword, ToggleButton btnShowHidePassword){
        btnShowHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                // The text length is taken before the input type changes and is used afterwards to
                // put the cursor back at the end of the text.
                int selectionStart = txtPassword.getText().toString().length();
                if (isChecked) {
                    txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                txtPassword.setSelection(selectionStart);
            }
        });
    }

    /**
     * Sets the button text wrapped in a SpannableString with no spans.
     */
    public static void setupSwitchScreen(CuxV2AccentedButton btn, String buttonText){
        SpannableString ss = new SpannableString(buttonText);
        btn.setText(ss);
    }



}
