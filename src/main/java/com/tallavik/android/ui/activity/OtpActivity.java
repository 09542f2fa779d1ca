package com.tallavik.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.auth.presenter.OOBEPresenter;
import com.tallavik.android.auth.presenter.OtpPresenter;
import com.tallavik.android.auth.view.OTPView;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.presenter.Presenter;

import org.json.JSONObject;

import java.util.List;

/**
 * Asks the signed-in user for a one-time code (IntentFactory.createOtpScreen), sent by email or SMS
 * or read from the authenticator app, and returns the one-time token the server gives for it
 * ("otpToken", RESULT_OK).
 */
public class OtpActivity extends BaseActivity implements OTPView {
    private OtpPresenter mOtpPresenter;
    private EditText code;
    private AppCompatTextView message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mOtpPresenter = new OtpPresenter(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cux_v2_activity_otp);
        code = findViewById(R.id.code);
        message = findViewById(R.id.message);
        findViewById(R.id.resend).setOnClickListener(v -> mOtpPresenter.requestForOtpCode(true));
        findViewById(R.id.next).setOnClickListener(v -> mOtpPresenter.sendPin(code.getText().toString()));
        mOtpPresenter.initialize();
    }

    @Override
    public OOBEPresenter[] getPresenters() {
        return new OOBEPresenter[]{mOtpPresenter};
    }

    @Override
    public void initialized(List methods) {
        // the primary method is the one the code is asked for
        JSONObject primary = (JSONObject) methods.get(0);
        String type = primary.optString("type");
        if ("authenticator".equals(type)) {
            mOtpPresenter.setAuthenticatortype();
        } else {
            if ("email".equals(type)) mOtpPresenter.setEmailType();
            else mOtpPresenter.setSmsType();
            mOtpPresenter.requestForOtpCode(false);
        }
        message.setText(primary.optString("name"));
    }

    @Override
    public void showProgress() {
        showProgress(R.string.cux_generic_label_please_wait, R.string.cux_generic_label_please_wait, false);
    }

    @Override
    public void resendShowProgress() {
        findViewById(R.id.resend).setEnabled(false);
    }

    @Override
    public void resendHideProgress() {
        findViewById(R.id.resend).setEnabled(true);
    }

    @Override
    public void resendSuccess(boolean withDialog) {
        if (withDialog) snackBar(R.string.cux_email_verify_toast_text_resent);
    }

    @Override
    public void limitExeception(int seconds) {
        snackBar(getString(R.string.cux_you_may_request_a_new_code_after_plural, String.valueOf(seconds)));
    }

    @Override
    public void otpSuccess(String otpToken) {
        setResult(RESULT_OK, new Intent().putExtra("otpToken", otpToken));
        finish();
    }

    @Override
    public void onTFAFailedInvalidCode() {
        snackBar(R.string.cux_auth_error_msg);
    }

    @Override
    public void noNetwork() {
        snackBar(R.string.cux_no_network_connection);
    }

    @Override
    public void noNetworkRetry(int actionId) {
        snackBar(R.string.cux_no_network_connection);
        mOtpPresenter.retryLastAction(actionId);
    }

    @Override
    public void unauthorized() {
        baseGotoStartScreen();
        finish();
    }

    @Override
    public void generalError(String error) {
        snackBar(error);
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void onLoggedOut() {
        finish();
    }
}
