/*
 * Base for login screens that reacts to the login presenter's callbacks: a progress dialog while
 * signing in, snackbars on failure, the two-factor step, and the consent screen after success.
 * Each successful path ends in checkAndReturnIfUpgrade. With the "upgrade" extra it returns the
 * logged-in uuid and JWT to the caller; otherwise it moves on to the landing screen and finishes.
 * A pending content provider authorization takes priority over both, and onForeground limits the
 * no-network snackbar to times when the screen is visible.
 */
package com.tallavik.android.ui.activity.base;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.certificate.CertLoginPresenter;
import com.tallavik.android.auth.model.MarketingItem;
import com.tallavik.android.auth.presenter.OOBEPresenter;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.auth.view.OOBEiLoginView;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.models.RequireTFA;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.ContactPermissionGDPR;
import com.tallavik.android.ui.activity.CuxV2ActivityLinkAccount;
import com.tallavik.android.ui.activity.CuxV2ActivityTFAInput;
import com.tallavik.android.ui.activity.PasswordMeterActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.content_provider.RazerContentTokenProvider;
import com.tallavik.android.ui.utils.UiUtils;

import unnamed.AccountStrings;

public abstract class BaseTFALoginActivity extends PasswordMeterActivity implements OOBEiLoginView {
    private static final String TAG = BaseTFALoginActivity.class.getSimpleName();
    /**
     * Request code of the two-factor screen; only a RESULT_OK reply continues the login.
     */
    public static int REQUEST_CODE_TFA = 36;
    protected static final int REQUEST_CODE_CONTACT_PERMISSION_SIGNIN = 100;
    protected static final int REQUEST_CODE_TAC_SIGNIN = 88;
    protected static final int REQUEST_CODE_TAC_SSI = 98;
    protected static final int REQUEST_CODE_TAC_SIGNUP = 75;
    protected static final int REQUEST_CODE_SSI_CONFLICT = 64;
    protected CertLoginPresenter mLoginPresenter;
    protected String mLinkKey;
    /**
     * True between onResume and onPause; onNoNetwork reads it.
     */
    boolean onForeground = false;
    /**
     * Milliseconds stamped by onTFARequired for type 0; it stays zero until then.
     */
    long lastTFASuccess = 0;

    /**
     * Set from the "upgrade" intent extra, and selects the result-returning path in
     * checkAndReturnIfUpgrade.
     */
    protected boolean anonUpgrade = false;

    @Override
    public OOBEPresenter[] getPresenters() {
        return new OOBEPresenter[]{mLoginPresenter};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so getPresenters already returns it while the base
        // classes run their onCreate.
        mLoginPresenter = new CertLoginPresenter(this, this);
        super.onCreate(savedInstanceState);
        anonUpgrade = getIntent().getBooleanExtra("upgrade", false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact-permission screen continues the flow whatever its result code; the
        // two-factor and SSI-conflict screens continue only on RESULT_OK.
        if (requestCode == REQUEST_CODE_TFA && resultCode == RESULT_OK) {
            checkAndReturnIfUpgrade();
        } else if (requestCode == REQUEST_CODE_CONTACT_PERMISSION_SIGNIN) {
            checkAndReturnIfUpgrade();
        } else if (requestCode == REQUEST_CODE_SSI_CONFLICT && resultCode == RESULT_OK) {
            checkAndReturnIfUpgrade();
        }
    }

    /**
     * With anonUpgrade, the JWT is fetched on a background thread and is null if that throws. The
     * result intent then carries it with the logged-in uuid, and the activity finishes with
     * RESULT_OK. Otherwise CuxV2ActivityLinkAccount just returns RESULT_OK, and any other screen
     * goes to the landing page and then finishes.
     */
    private void checkAndReturnIfUpgrade() {
        AsyncTask<String, Void, String> currentTask = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... strings) {
                try {
                    return CertAuthenticationModel.getInstance().getLoggedInJWTToken();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String jwt) {
                super.onPostExecute(jwt);
                Intent results = new Intent();
                String uuid = CertAuthenticationModel.getInstance().getLoggedInUUid();
                AccountStrings.log("uuid:", uuid, "upgradeSuccess");
                results.putExtra("uuid", uuid);
                results.putExtra("jwt", jwt);
                BaseTFALoginActivity.this.setResult(RESULT_OK, results);
                BaseTFALoginActivity.this.finish();
            }
        };
        if (anonUpgrade) {
            currentTask.execute();
        } else {
            if (this instanceof CuxV2ActivityLinkAccount) {
                setResult(RESULT_OK);
                finish();
            } else {
                baseGotoLanding();
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onForeground = false;
    }

    /**
     * When a provider instance has pending authorization, it is sent to its authorize page, this
     * screen finishes, and true tells the caller to stop.
     */
    public boolean hasPendingContentProvider() {
        if (RazerContentTokenProvider.getProviderInstance() != null
                && RazerContentTokenProvider.getProviderInstance().pendingAuth) {
            RazerContentTokenProvider.getProviderInstance().gotoAuthorizePage();
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        onForeground = true;
    }

    /**
     * The terms-of-service hooks do nothing and supply no tokens, and handleTosAutomatically
     * returns true.
     */
    @Override
    public void onTosDecline() {
    }

    @Override
    public String getTosConsentToken() {
        return null;
    }

    @Override
    public String getTosReadToken() {
        return null;
    }

    @Override
    public boolean handleTosAutomatically() {
        return true;
    }

    @Override
    public void onShowTos(String tosUrl) {
    }

    @Override
    public void onLoginStart() {
        // Not cancelable, so the user cannot dismiss the dialog while the login request runs.
        showProgress(R.string.cux_generic_label_please_wait, R.string.cux_login_loggin_in, false);
    }

    @Override
    public void onLoginSuccess() {
        hideProgress();
        // A pending provider authorization takes priority over both the consent screen and the
        // normal return path.
        if (hasPendingContentProvider()) {
            return;
        }

        // A null consent cache sends the user to the consent screen first. Its reply, whatever the
        // code, resumes the flow in onActivityResult.
        if (MarketingItem.hasBeenShownMarketingConsentCache(this) == null) {
            // for showing the Accept terms on contact permissions
            Intent intent = new Intent(this, ContactPermissionGDPR.class);
            startActivityForResult(intent, REQUEST_CODE_CONTACT_PERMISSION_SIGNIN);

        } else {
            checkAndReturnIfUpgrade();
        }
    }

    @Override
    public void onTFARequired(Requires2FaException requires2FaException) {
        hideProgress();
        RequireTFA requireTfa = new RequireTFA(requires2FaException);

        // Only type 0 stamps the time that onTFALImitReached measures from. A null intent from
        // createAuthenticatorUi opens no screen.
        if (requireTfa.getType() == 0) {
            lastTFASuccess = System.currentTimeMillis();
        }
        Intent intent = CuxV2ActivityTFAInput.createAuthenticatorUi(this, requireTfa, mLinkKey, requires2FaException);

        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_TFA);
        }
    }

    @Override
    public void onTFALImitReached() {
        hideProgress();
        // Seconds left in a 60-second window since lastTFASuccess, rounded down. For example,
        // 45,500 ms elapsed gives (60000-45500)/1000 = 14 and the plural text, 58,200 ms gives 1
        // and the singular text, and 59,001 ms or more gives 0 or less and no message.
        long timeDiff = System.currentTimeMillis() - lastTFASuccess;
        int diff = (int) ((60000 - timeDiff) / 1000);
        if (diff > 0) {
            if (diff == 1){
                snackBar(getString(R.string.cux_you_may_request_a_new_code_after_singular, diff+""));
            }else{
                snackBar(getString(R.string.cux_you_may_request_a_new_code_after_plural, diff+""));
            }
        }
    }

    @Override
    public void onLoginFailureInvalidCredentials() {
        hideProgress();
        snackBar(R.string.cux_auth_error_msg);
    }

    @Override
    public void onLoginFailureTemporarilyBanned() {
        hideProgress();
        snackBar(R.string.cux_v3_temp_banned_for_consecutive_login_attemps);
    }

    @Override
    public void onLoginFailedGeneral(String description) {
        hideProgress();
        snackBar(description);
    }

    @Override
    public void onNoNetwork() {
        // The snackbar appears only while the screen is in the foreground; the progress dialog is
        // hidden either way.
        if (onForeground) {
            UiUtils.createNoNetworkSnackbarAndShow(this, findViewById(android.R.id.content));
        }
        hideProgress();
    }

    public void gotoCreateRazerId() {
        // Falls back to parsing KEY_LANDING_INTENT when IntentFactory gives no landing intent. A
        // parse failure is logged and leaves the intent null, and it is still passed to the
        // account-creation screen before this one finishes.
        Intent landingPage = IntentFactory.getLandingPageIntent(this);
        if (landingPage == null) {
            String landingPageUri = ConfigurationHelper.getInstance(this).getString("KEY_LANDING_INTENT");
            if (landingPageUri != null) {
                try {
                    landingPage = Intent.parseUri(landingPageUri, Intent.URI_ALLOW_UNSAFE);
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    Log.e("exceptionCaught","exception:"+e.getMessage());
                }
            }
        }
        startActivity(IntentFactory.CreateRazerIdIntent(this, landingPage));
        finish();
    }
}
