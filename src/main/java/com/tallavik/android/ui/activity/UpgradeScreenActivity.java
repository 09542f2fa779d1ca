package com.tallavik.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.presenter.Presenter;

/**
 * Offers a guest to upgrade to an account (IntentFactory.createUpgradeScreen): sign up goes to the
 * sign-in screen in upgrade mode, later closes the screen.
 */
public class UpgradeScreenActivity extends BaseActivity {

    /** Sets or clears one flag of the activity's window, leaving the others as they are. */
    public static void setWindowFlag(Activity activity, int bits, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) params.flags |= bits;
        else params.flags &= ~bits;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_screen);
        findViewById(R.id.signUp).setOnClickListener(v -> {
            startActivity(IntentFactory.createAuthGuestSigninSignUpIntent(this));
            finish();
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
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
