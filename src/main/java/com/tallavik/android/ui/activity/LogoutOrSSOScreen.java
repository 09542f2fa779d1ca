package com.tallavik.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.presenter.SelectionSSoPresenter;
import com.tallavik.android.ui.view.SSOSwitchView;

/**
 * After a sign-out with several accounts on the device (IntentFactory.createSwitchScreen): go on
 * with the account the device already has (single sign-on), or start over at the sign-in screen.
 */
public class LogoutOrSSOScreen extends BaseActivity implements SSOSwitchView {
    private SelectionSSoPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPresenter = new SelectionSSoPresenter(this, this);
        super.onCreate(savedInstanceState);
        setLoginRequired(false);
        setContentView(R.layout.cux_activity_sso_logout);
        findViewById(R.id.button_continue).setOnClickListener(v -> mPresenter.startSSO());
        findViewById(R.id.textView_switch_accounts).setOnClickListener(v -> mPresenter.onLoggedOut());
    }

    /** The page the app opens after the sign-in, as the intent that started this screen carries it. */
    public Intent getLandingActivityIntent() {
        return getIntent().getParcelableExtra(IntentFactory.LANDING_PAGE_INTENT_EXTRA);
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLoggedOut() {
        mPresenter.onLoggedOut();
    }
}
