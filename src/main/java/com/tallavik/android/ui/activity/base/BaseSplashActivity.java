/*
 * Base for splash screens that lets a SplashPresenter choose the next screen on each resume,
 * unless onLoggedOut ran during that resume.
 */
package com.tallavik.android.ui.activity.base;

import android.os.Bundle;

import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.presenter.SplashPresenter;
import com.tallavik.android.ui.view.SplashView;

public abstract class BaseSplashActivity extends BaseActivity implements SplashView {
    private SplashPresenter mPresenter;
    private boolean mDidLaunchLoginAlready;

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so BaseActivity.onCreate finds no presenter and skips its
        // onCreate call.
        mPresenter = new SplashPresenter(this, this);
        setLoggingIn(true);
    }

    @Override
    public void onResume() {
        // Reset before super.onResume, so an onLoggedOut during that call sets it and skips
        // startNextActivity.
        mDidLaunchLoginAlready = false;
        super.onResume();
        if (!mDidLaunchLoginAlready) {
            mPresenter.startNextActivity();
        }
    }

    @Override
    public void onLoggedOut() {
        mPresenter.onLoggedOut();
        mDidLaunchLoginAlready = true;
    }
}
