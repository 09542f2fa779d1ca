/*
 * Shows a consent screen that asks the signed-in user to let a client app receive tokens for the
 * requested scopes, then reports the outcome to the shared token provider. onCreate reads the app
 * details from the launch intent or the saved state, builds the title, the scope list and the
 * terms and privacy links, and wires the two buttons. Grant starts ExchangeToken, which fetches
 * tokens off the main thread and then calls accept or error. Deny, Back and any pause without a
 * success call deny. The fromSucess flag ties these paths together: it must be set before finish
 * so that onPause does not also report a denial.
 */
package com.tallavik.android.ui.content_provider;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.BgCustomizableActivity;
import com.tallavik.android.ui.components.CuxV3AccentedNoStroke;
import com.tallavik.android.ui.components.CuxV3WhiteButton5DpHollow;
import com.tallavik.android.ui.custom.MoviePlayer;
import com.tallavik.android.ui.dialogs.WebviewDialogFragment;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.ExpandableText;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import com.google.android.material.snackbar.Snackbar;
import unnamed.ExceptionLogger;

/**
 * The SCOPE_ constants are the lower-case scope names matched against the request. Of the callback
 * overrides at the end, only onLoggedOut acts.
 */
public final class RazerAuthorizeActivity extends BgCustomizableActivity implements MoviePlayer.PlayerFeedback {
    public static final String SCOPE_OPENID = "openid";
    public static final String SCOPE_PROFILE = "profile";
    public static final String SCOPE_PHONE = "phone";
    public static final String SCOPE_EMAIL = "email";
    public static final String SCOPE_ADDRESS = "address";

    private CuxV3WhiteButton5DpHollow deny;
    private CuxV3AccentedNoStroke grant;
    private ProgressBar grantProgress;
    private String[] scopes;
    private String appRedirectUrl;
    private String appIcon;
    private String accessToken = null;
    private String refreshToken = null;
    /**
     * Set only on the success and configuration-error paths, right before finish. onPause reads it
     * to decide whether to report a denial.
     */
    private boolean fromSucess = false;
    private String clientSecret;
    private String appHash;
    /**
     * Maps a lower-case scope name to its description text. Scopes absent from it, such as openid,
     * get no row in the list.
     */
    private HashMap<String, String> descriptionMap = new HashMap<String, String>();

    private String appId;
    private String appName;
    private String appTos;
    private String appPP;
    private LinearLayout scopesContainer;
    private AppCompatTextView tospp;
    private boolean fromPrivacyClick = false;
    private SimpleDraweeView appIconSimpleDraweee;
    private AppCompatTextView provideAccessTo;
    private AppCompatTextView willHaveAccessTo;
    private AppCompatTextView appNameTextView;
    private AsyncTask<String, String, Boolean> prepareVideoTask;
    private File videoPath;

    @Override
    public void onBackPressed() {
        RazerContentTokenProvider.getProviderInstance().deny(this);
        closeAndRemoveFromRecent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent extras are read first. When the saved bundle contains the refresh-token key, each
        // field is then reloaded from that bundle instead.
        if (getIntent() != null) {
            refreshToken = getIntent().getStringExtra(Constants.KEY_REFRESH_TOKEN);
            accessToken = getIntent().getStringExtra(Constants.KEY_ACCESS_TOKEN);
            scopes = getIntent().getStringArrayExtra(Constants.KEY_SCOPES_ARRAY);
            appRedirectUrl = getIntent().getStringExtra(Constants.KEY_REDIRECT_URL);
            appIcon = getIntent().getStringExtra(Constants.KEY_APP_ICON_URL);
            appName = getIntent().getStringExtra(Constants.KEY_APP_NAME);
            appId = getIntent().getStringExtra(Constants.KEY_CLIENT_ID);
            appHash = getIntent().getStringExtra(Constants.KEY_HASH);
            clientSecret = getIntent().getStringExtra(Constants.KEY_CLIENT_SECRET_KEY);
            appPP = getIntent().getStringExtra(Constants.FILTER_PP);
            appTos = getIntent().getStringExtra(Constants.FILTER_TOS);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(Constants.KEY_REFRESH_TOKEN)) {
            refreshToken = savedInstanceState.getString(Constants.KEY_REFRESH_TOKEN);
            accessToken = savedInstanceState.getString(Constants.KEY_ACCESS_TOKEN);
            scopes = savedInstanceState.getStringArray(Constants.KEY_SCOPES_ARRAY);
            appRedirectUrl = savedInstanceState.getString(Constants.KEY_REDIRECT_URL);
            appIcon = savedInstanceState.getString(Constants.KEY_APP_ICON_URL);
            appName = savedInstanceState.getString(Constants.KEY_APP_NAME);
            appId = savedInstanceState.getString(Constants.KEY_CLIENT_ID);
            appHash = savedInstanceState.getString(Constants.KEY_HASH);
            clientSecret = savedInstanceState.getString(Constants.KEY_CLIENT_SECRET_KEY);
            appPP = savedInstanceState.getString(Constants.FILTER_PP);
            appTos = savedInstanceState.getString(Constants.FILTER_TOS);
        }

        // Without cached user data there is no account to authorize for. Every activity in the
        // task is finished and the process exits before any view is built.
        UserDataV7 currentUser = ModelCache.getInstance(this).getAuthenticationModel().getCachedUserData();
        if (currentUser == null) {
            finishAffinity();
            System.exit(1);
            return;
        }
        String username = currentUser.GetPrimaryEmail() != null && !TextUtils.isEmpty(currentUser.GetPrimaryEmail().Login) ? currentUser.GetPrimaryEmail().Login : null;

        // Only these four scopes have descriptions. The loop below looks them up by the
        // lower-cased scope name, which matches these keys.
        descriptionMap.put(SCOPE_EMAIL, getString(R.string.email_scope_description));
        descriptionMap.put(SCOPE_PHONE, getString(R.string.phone_scope_description));
        descriptionMap.put(SCOPE_PROFILE, getString(R.string.scope_profile));
        descriptionMap.put(SCOPE_ADDRESS, getString(R.string.scope_address));

        setContentView(R.layout.activity_razer_authorize);
        appIconSimpleDraweee = findViewById(R.id.appIcon);
        appIconSimpleDraweee.setImageURI(appIcon);
        appNameTextView = findViewById(R.id.appNameTextView);
        appNameTextView.setText(appName);
        // The name is set but hidden. It appears instead inside the styled title built below.
        appNameTextView.setVisibility(View.GONE);
        grant = findViewById(R.id.grant);
        tospp = findViewById(R.id.tospp);

        String servicesTermsText = getString(R.string.cux_terms_of_service);
        String servicesSecondText = getString(R.string.cux_privacy_policy);
        // The consent sentence embeds the app name and the two link labels. Their positions are
        // found afterwards with indexOf, so the spans follow wherever the resource places the
        // labels.
        String fullTermsText = getString(R.string.by_clicking_authorize_you_allow_this_app_and_mogul_arena_to_use_your_information_in_accordance_with_their_respective_terms_of_service_and_privacy_policies_you_can_change_this_and_other_application_permissions_at_any_time, appName, servicesTermsText, servicesSecondText);
        SpannableString termSpannableString = new SpannableString(fullTermsText);
        // If the label is not found (-1) or no terms link was supplied, the label stays plain
        // text. Example: a label found at index 40 with length 16 gets underline, click handling
        // and white color over 40..56.
        int servaceTermsStartStringIndex = fullTermsText.indexOf(servicesTermsText);
        int servaceTermsStopStringIndex = 0;
        if (servaceTermsStartStringIndex > -1 && !TextUtils.isEmpty(appTos)) {
            servaceTermsStopStringIndex = servaceTermsStartStringIndex + servicesTermsText.length();
            termSpannableString.setSpan(new UnderlineSpan(), servaceTermsStartStringIndex, servaceTermsStopStringIndex, 0);
            termSpannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Tapping the link marks fromPrivacyClick and opens the terms URL in a web
                    // view dialog.
                    fromPrivacyClick = true;
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    viewIntent.setData(Uri.parse(appTos));
                    WebviewDialogFragment.createInstance(appTos).show(getFragmentManager(), "");
                }
            }, servaceTermsStartStringIndex, servaceTermsStopStringIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termSpannableString.setSpan(new ForegroundColorSpan(Color.WHITE), servaceTermsStartStringIndex, servaceTermsStopStringIndex, 0);
        }

        // The privacy label is handled the same way. It reuses the stop-index variable for its own
        // end position.
        int servaceSecondTermsStartStringIndex = fullTermsText.indexOf(servicesSecondText);
        if (servaceSecondTermsStartStringIndex > -1 && !TextUtils.isEmpty(appPP)) {
            servaceTermsStopStringIndex = servaceSecondTermsStartStringIndex + servicesSecondText.length();
            termSpannableString.setSpan(new UnderlineSpan(), servaceSecondTermsStartStringIndex, servaceTermsStopStringIndex, 0);
            termSpannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    fromPrivacyClick = true;
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    viewIntent.setData(Uri.parse(appPP));
                    WebviewDialogFragment.createInstance(appPP).show(getFragmentManager(), "");
                }
            }, servaceSecondTermsStartStringIndex, servaceTermsStopStringIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termSpannableString.setSpan(new ForegroundColorSpan(Color.WHITE), servaceSecondTermsStartStringIndex, servaceTermsStopStringIndex, 0);
        }


        tospp.setText(termSpannableString);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; without it the
        // labels would only look like links.
        tospp.setMovementMethod(LinkMovementMethod.getInstance());
        deny = findViewById(R.id.deny);
        scopesContainer = findViewById(R.id.scopes);
        grantProgress = findViewById(R.id.grantProgress);
        provideAccessTo = findViewById(R.id.provideAccessTo);
        willHaveAccessTo = findViewById(R.id.app_will_have_access_to);


        // The app name in the title is styled white, bold and 1.143 times larger. appName must be
        // non-null and must appear in the formatted title, since its indexOf result is used
        // directly as a span start.
        String title = String.format(getString(R.string.do_you_want_to_authorize_app_to_create_an_account_using_your_razer_id), appName);
        int appNameStart = title.indexOf(appName);
        SpannableString str = new SpannableString(title);
        str.setSpan(new ForegroundColorSpan(Color.WHITE), appNameStart, appNameStart + appName.length(), 0);
        str.setSpan(new StyleSpan(Typeface.BOLD), appNameStart, appNameStart + appName.length(), 0);
        str.setSpan(new RelativeSizeSpan(1.143f), appNameStart, appNameStart + appName.length(), 0);
        provideAccessTo.setText(str);

        // Here the styling always covers the first appName.length() characters; for a name of
        // length 6 that is 0..6. This matches the name only when the resource places it at the
        // start.
        String accessTitle = String.format(getString(R.string.app_will_have_access_to), appName);
        SpannableString accessText = new SpannableString(accessTitle);
        accessText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, appName.length(), 0);
        accessText.setSpan(new StyleSpan(Typeface.BOLD), 0, appName.length(), 0);
        accessText.setSpan(new RelativeSizeSpan(1.143f), 0, appName.length(), 0);
        willHaveAccessTo.setText(accessText);

        // Each requested scope is lower-cased for the lookup and shown upper-cased as the row
        // title. Unknown scopes are skipped. scopes must be non-null here, or the loop throws.
        for (String scope : scopes) {
            scope = scope.toLowerCase();
            if (descriptionMap.containsKey(scope)) {
                ExpandableText expandableText = new ExpandableText(scopesContainer.getContext());
                expandableText.setTitle(scope.toUpperCase());
                expandableText.setSubtext(descriptionMap.get(scope.toLowerCase()));
                scopesContainer.addView(expandableText);
            }
        }
        // Each tap starts a new ExchangeToken on the shared thread pool. onPreExecute runs on the
        // UI thread before this call returns and disables and hides the button, which prevents a
        // second tap while a request runs.
        grant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ExchangeToken().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // Deny reports the refusal first, then closes the task so the screen cannot be returned
        // to.
        deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RazerContentTokenProvider.getProviderInstance().deny(RazerAuthorizeActivity.this);
                closeAndRemoveFromRecent();
            }
        });
    }

    /**
     * Static accessors expose private state to the inner task. setFromSucess only ever sets true,
     * so once set the flag stays set for the activity's lifetime.
     */
    public static void setFromSucess(RazerAuthorizeActivity razerAuthorizeActivity) {
        razerAuthorizeActivity.fromSucess = true;
    }

    public static CuxV3AccentedNoStroke getGrant(RazerAuthorizeActivity razerAuthorizeActivity) {
        return razerAuthorizeActivity.grant;
    }

    public static ProgressBar getGrantProgress(RazerAuthorizeActivity razerAuthorizeActivity) {
        return razerAuthorizeActivity.grantProgress;
    }

    public static String[] getScopes(RazerAuthorizeActivity razerAuthorizeActivity) {
        return razerAuthorizeActivity.scopes;
    }

    public static String getClientSecret(RazerAuthorizeActivity razerAuthorizeActivity) {
        return razerAuthorizeActivity.clientSecret;
    }

    public static String getAppId(RazerAuthorizeActivity razerAuthorizeActivity) {
        return razerAuthorizeActivity.appId;
    }

    public static String getAppTos(RazerAuthorizeActivity razerAuthorizeActivity) {
        return razerAuthorizeActivity.appTos;
    }

    public static String getAppPP(RazerAuthorizeActivity razerAuthorizeActivity) {
        return razerAuthorizeActivity.appPP;
    }

    public static void setFromPrivacyClick(RazerAuthorizeActivity razerAuthorizeActivity) {
        razerAuthorizeActivity.fromPrivacyClick = true;
    }

    public static void requestCloseAndRemoveFromRecent(RazerAuthorizeActivity razerAuthorizeActivity) {
        razerAuthorizeActivity.closeAndRemoveFromRecent();
    }


    /**
     * Its result is a TokenObject, a ConfigError or the caught exception, and onPostExecute
     * dispatches on the runtime type of that result.
     */
    public class ExchangeToken extends AsyncTask<String, String, Object> {
        public void onPreExecute() {
            super.onPreExecute();
            getGrant(RazerAuthorizeActivity.this).setEnabled(false);
            getGrantProgress(RazerAuthorizeActivity.this).setVisibility(View.VISIBLE);
            getGrant(RazerAuthorizeActivity.this).setVisibility(View.INVISIBLE);
        }

        public Object doInBackground(String... strings) {
            String tokensJson;
            try {
                // A blocking call with the app id, the requested scopes and the client secret. The
                // reply is parsed as a JSON object.
                tokensJson = CertAuthenticationModel.getInstance().getThirdPartyTokens(RazerAuthorizeActivity.getAppId(RazerAuthorizeActivity.this), getScopes(RazerAuthorizeActivity.this), getClientSecret(RazerAuthorizeActivity.this));
                JSONObject jsonObject = new JSONObject(tokensJson);
                // A reply carrying error_description is treated as a configuration error, not a
                // transient failure, and it ends the flow with that text.
                if (jsonObject.has("error_description")) {
                    return new ConfigError(jsonObject.getString("error_description"));
                }

                TokenObject tokenObject = new TokenObject();
                tokenObject.accessToken = jsonObject.getString("access_token");
                int expiresIn = jsonObject.getInt("expires_in");
                // expires_in is taken as seconds and turned into an absolute epoch-millisecond
                // expiry. For example, 3600 gives now plus 3,600,000 ms.
                tokenObject.expiryTime = System.currentTimeMillis() + (expiresIn * 1000);
                // When the reply names no scope, the requested scopes are taken as granted.
                // Otherwise a space-separated value such as "openid email" becomes {"openid",
                // "email"}.
                String scopeTemp = jsonObject.optString("scope", null);
                if (scopeTemp != null) {
                    String[] keysNew = scopeTemp.split(" ");
                    tokenObject.grantedScopes = keysNew;
                } else {
                    tokenObject.grantedScopes = getScopes(RazerAuthorizeActivity.this);
                }
                return tokenObject;
            } catch (Exception e) {
                ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
                return e;
            }

        }

        public void onPostExecute(Object obj) {

            super.onPostExecute(obj);
            // The progress bar is hidden and the button shown again for every outcome. The button
            // is re-enabled only for exceptions, so the user can retry.
            getGrantProgress(RazerAuthorizeActivity.this).setVisibility(View.GONE);
            getGrant(RazerAuthorizeActivity.this).setVisibility(View.VISIBLE);
            if (obj instanceof Exception) {
                getGrant(RazerAuthorizeActivity.this).setEnabled(true);
                // An IOException shows the no-network snackbar. It then continues to the generic
                // snackbar below, which shows the exception message.
                if (obj instanceof IOException) {
                    UiUtils.createNoNetworkSnackbarAndShow(RazerAuthorizeActivity.this,
                            RazerAuthorizeActivity.this.findViewById(android.R.id.content));
                }
                // A configuration error sets fromSucess before finish, so onPause reports only the
                // error and not a denial.
                if (obj instanceof ConfigError) {
                    setFromSucess(RazerAuthorizeActivity.this);
                    RazerContentTokenProvider.getProviderInstance().error(RazerAuthorizeActivity.this, ((ConfigError) obj).getMessage());
                    RazerAuthorizeActivity.this.finish();
                    return;
                }
                Snackbar.make(RazerAuthorizeActivity.this.findViewById(android.R.id.content), ((Exception) obj).getMessage(), Snackbar.LENGTH_SHORT).show();
            } else if (obj instanceof TokenObject) {
                // accept receives the token fields held in the TokenObject. fromSucess must be set
                // before finish, so the pause that follows does not report a denial.
                RazerContentTokenProvider.getProviderInstance().accept(RazerAuthorizeActivity.this, ((TokenObject) obj).accessToken, ((TokenObject) obj).refreshToken, ((TokenObject) obj).expiryTime, ((TokenObject) obj).grantedScopes);
                setFromSucess(RazerAuthorizeActivity.this);
                RazerAuthorizeActivity.this.finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause without a prior success or configuration error counts as a refusal. The task
        // is always closed, so leaving the screen ends the consent flow either way.
        if (fromSucess != true)
            RazerContentTokenProvider.getProviderInstance().deny(this);
        closeAndRemoveFromRecent();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only the four values that onSaveInstanceState writes. The other fields keep
        // what onCreate loaded.
        refreshToken = savedInstanceState.getString(Constants.KEY_REFRESH_TOKEN);
        accessToken = savedInstanceState.getString(Constants.KEY_ACCESS_TOKEN);
        clientSecret = savedInstanceState.getString(Constants.KEY_CLIENT_SECRET_KEY);
        appHash = savedInstanceState.getString(Constants.KEY_HASH);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tokens, the client secret and the hash are saved. putString records the key
        // even for a null value, so onCreate's containsKey check on the refresh token is true
        // after any save.
        outState.putString(Constants.KEY_REFRESH_TOKEN, refreshToken);
        outState.putString(Constants.KEY_ACCESS_TOKEN, accessToken);
        outState.putString(Constants.KEY_CLIENT_SECRET_KEY, clientSecret);
        outState.putString(Constants.KEY_HASH, appHash);
    }

    /**
     * Starts DoNothingActivity in a new, cleared task that is excluded from recents and shown
     * without animation. It then finishes every activity in this affinity, so the consent screen
     * leaves no entry to return to.
     */
    private void closeAndRemoveFromRecent() {
        Intent intent = new Intent(this, DoNothingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @Override
    public void playbackStopped() {

    }

    @Override
    public void onLoggedOut() {
        // Finishing here reports nothing directly. onPause then runs and reports a denial unless a
        // success was already recorded.
        finish();
    }

    @Override
    public com.tallavik.android.ui.presenter.Presenter getPresenter() {
        // Returns no presenter; this screen drives its views directly.
        return null;
    }
}
