/*
 * Launch screen whose navigation decisions are made by a SplashPresenter; this activity implements
 * the view callbacks that open the start, account-selection, landing or SSO screens. Most of these
 * callbacks finish the splash after navigating. Server errors either show a certificate-conflict
 * warning or, for other errors, go to the landing or start screen depending on a configuration
 * flag.
 */
package com.tallavik.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.presenter.SplashPresenter;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.SplashView;

import com.google.android.material.snackbar.Snackbar;

public class SplashActivity extends BaseActivity implements SplashView {
    private Intent mGetIntent;
    private AppCompatTextView titleTv;
    private ImageView logoIv;
    private ImageView wordmarkIv;
    private SplashPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch intent and the presenter are set up before super.onCreate, so both exist
        // while the base class's onCreate runs.
        mGetIntent = getIntent();
        mPresenter = new SplashPresenter(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the splash is finishing, the exit animation is turned off so the next screen
        // appears without a transition.
        if (isFinishing()){
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onLoggedOut() {
        gotoStartScreen();
        finish();
    }

    @Override
    public void gotoSelectionScreen() {
        // Unlike the other navigation callbacks, this one does not finish the splash.
        baseGotoMultipleAccountSwitch();
    }

    @Override
    public void gotoStartScreen() {
        baseGotoStartScreen();
        finish();
    }

    @Override
    public Intent getLandingActivityIntent() {
        return IntentFactory.getLandingPageIntent(this);
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void serverError(final Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A SecurityException means a signing-certificate conflict: a long snackbar is
                // shown and the same error line is logged 1000 times with a counter. Any other
                // error follows the go-in-directly-as-guest setting: landing if true, start screen
                // otherwise.
                if (e instanceof SecurityException) {
                    Snackbar.make(findViewById(android.R.id.content), "this app conflicts with existing mkit app. check out the log for the URL", Snackbar.LENGTH_LONG).show();
                    for (int i = 0; i < 1000; i++) {
                        Log.e("mkit", i+" certificate used is conflicting with other examplecorp apps. please visit: https://docs.examplecorp.example/wiki/spaces/MD/pages/95568392/Mobile+Kit+Integration#MobileKitIntegration-deploying_to_examplecorp_phone_without_prod_cert");
                    }
                } else {
                    boolean isGoInDirectly = ConfigurationHelper.getInstance(SplashActivity.this).getBoolean("KEY_BOOLEAN_GO_IN_DIRECTLY_WHEN_GUEST");
                    if (isGoInDirectly) {
                        gotoLanding();
                    } else {
                        gotoStartScreen();
                    }
                }
            }
        });
    }

    @Override
    public void noNetwork() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiUtils.createNoNetworkSnackbarAndShow(SplashActivity.this, findViewById(android.R.id.content));
            }
        });
    }

    @Override
    public void gotoLanding() {
        // Any transition animation is disabled so the landing screen replaces the splash with no
        // animation.
        baseGotoLanding();
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void gotoSSoScreen() {
        baseGotoSsoScreen();
        finish();
    }

    // Shows the start activity to go through the normal flow
    public void launchStartActivity() {
        IntentFactory.getLandingPageIntent(this);
        Intent getIntent = getIntent();
        getIntent.getBooleanExtra("com.tallavik.cux.base.IntentFactory.ENABLE_SKIP_BUTTON", false);
        Intent startScreen = IntentFactory.createStartIntent(this);
        // The start screen is opened for a result with request code 1.
        startActivityForResult(startScreen, 1);
    }
}
