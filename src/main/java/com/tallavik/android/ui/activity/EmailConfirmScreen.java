package com.tallavik.android.ui.activity;

import android.os.Bundle;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.presenter.Presenter;

/**
 * Tells a new account to confirm its email through the link sent to it
 * (IntentFactory.createConfirmEmailScreenIntent); continue goes to the app's landing page.
 */
public class EmailConfirmScreen extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_email_confirm);
        findViewById(R.id.continue_btn).setOnClickListener(v -> {
            baseGotoLanding();
            finish();
        });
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
