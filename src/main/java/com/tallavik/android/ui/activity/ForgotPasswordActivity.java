package com.tallavik.android.ui.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.presenter.ForgotPasswordPresenter;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.view.ForgotPasswordView;

/**
 * Sends the link that resets a forgotten password (IntentFactory.CreateForgotPasswordIntent), to
 * the email given in the "email" extra or typed in.
 */
public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {
    private ForgotPasswordPresenter mPresenter;
    private EditText email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoginRequired(false);
        setContentView(R.layout.cux_activity_forgot_password);
        mPresenter = new ForgotPasswordPresenter(this, this);
        email = findViewById(R.id.email);
        if (getIntent().hasExtra("email"))
            email.setText(getIntent().getStringExtra("email"));
        findViewById(R.id.send).setOnClickListener(v -> {
            if (Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches()) mPresenter.onSendReminderMail();
            else onEmailInvalid();
        });
    }

    @Override
    public String getEmail() {
        return email.getText().toString().trim();
    }

    @Override
    public void enableSendEmailButton(boolean enable) {
        findViewById(R.id.send).setEnabled(enable);
    }

    @Override
    public void resetLinkSent() {
        snackBar(R.string.cux_forget_password_toast_text_sent_activity_forgot_password);
    }

    @Override
    public void resetLinkFailed() {
        snackBar(R.string.cux_forget_password_toast_text_error_send_activity_forgot_password);
    }

    @Override
    public void userNotFound() {
        snackBar(R.string.cux_v7_user_not_found);
    }

    @Override
    public void onEmailInvalid() {
        snackBar(R.string.cux_toast_text_error_invalid_email);
    }

    @Override
    public void noNetwork() {
        snackBar(R.string.cux_no_network_connection);
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLoggedOut() {
    }
}
