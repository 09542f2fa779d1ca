/*
 * Shows the account verification screen and passes its two buttons to a VerifyAccountPresenter,
 * which calls back into the view methods here. Continue and resend-email clicks go to the
 * presenter. A logout sends the user to the start screen and closes this one. Resend results
 * appear as a snackbar on failure or a toast on success. Back presses are ignored, so leaving the
 * screen depends on the presenter's callbacks.
 */
package com.tallavik.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.presenter.VerifyAccountPresenter;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.VerifyAccountView;

import java.io.IOException;

public class VerifyAccountActivity extends BaseActivity implements VerifyAccountView {
    private static final String TAG = VerifyAccountActivity.class.getSimpleName();
    private VerifyAccountPresenter mPresenter;

    @Override
    public void onBackPressed() {
        // NOOP - back press does nothing
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is built before super.onCreate, so getPresenter already returns it while
        // the base class is being created.
        mPresenter = new VerifyAccountPresenter(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cux_activity_verify_account);
        findViewById(R.id.continue_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onContinue();
            }
        });
        findViewById(R.id.resend_email_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onResendEmail();
            }
        });
    }

    @Override
    public void onLoggedOut() {
        Intent startIntent = IntentFactory.createStartIntent(this);
        startActivity(startIntent);
        finish();
    }

    @Override
    public String emailToResend() {
        // Returns null, so this screen supplies no email address of its own for a resend.
        return null;
    }

    @Override
    public void verificationResendFailed(final Exception error) {
        // An IOException is treated as lost connectivity and gets the shared no-network snackbar;
        // any other error shows the generic send-failure message.
        if (error instanceof IOException) {
            UiUtils.createNoNetworkSnackbarAndShow(this, findViewById(android.R.id.content));
        } else {
            snackBar(R.string.cux_toast_text_error_send_activity_verify_account);
        }
    }

    @Override
    public void verificationResent() {
        Log.v(TAG, "verificationResent");
        Toast.makeText(this, R.string.cux_toast_text_sent_activity_verify_account, Toast.LENGTH_SHORT).show();
    }
}
