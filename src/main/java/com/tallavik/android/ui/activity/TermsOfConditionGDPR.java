package com.tallavik.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.tallavik.android.auth.services.TOSGetIntentService;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.fragment.TOSWebViewFragmentNative;
import com.tallavik.android.ui.presenter.Presenter;

import org.json.JSONObject;

/**
 * The terms of service to accept (IntentFactory.creatTermsOfServiceIntent): fetched by
 * TOSGetIntentService for the scope in the "scope" (or "url") extra and shown in a web view. Accept
 * returns RESULT_OK with the terms' read and consent tokens ("readToken", "finalToken", as
 * AuthUtils reads them); decline returns RESULT_CANCELED.
 */
public class TermsOfConditionGDPR extends BaseActivity {
    private JSONObject tos;

    private final BroadcastReceiver tosLoaded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showTos(TOSGetIntentService.getLastResult());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoginRequired(false);
        setContentView(R.layout.activity_tac);
        findViewById(R.id.decline).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.agree).setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("readToken", tos.optString("read_token", null));
            result.putExtra("finalToken", tos.optString("consent_token", null));
            setResult(RESULT_OK, result);
            finish();
        });
        registerReceiver(tosLoaded, new IntentFilter(TOSGetIntentService.KEY_FILTER_COMPLETED), Context.RECEIVER_NOT_EXPORTED);
        String scope = getIntent().hasExtra("scope") ? getIntent().getStringExtra("scope") : getIntent().getStringExtra("url");
        if (TOSGetIntentService.getLastResult() != null && !TOSGetIntentService.isRunning)
            showTos(TOSGetIntentService.getLastResult());
        else if (!TOSGetIntentService.isRunning)
            startService(TOSGetIntentService.create(this, scope));
    }

    private void showTos(JSONObject result) {
        findViewById(R.id.progress).setVisibility(View.GONE);
        if (result == null) {
            snackBar(R.string.cux_login_unknown_error_msg);
            return;
        }
        tos = result;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, TOSWebViewFragmentNative.createInstanceData(result.optString("content")))
                .commitAllowingStateLoss();
        findViewById(R.id.agree).setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(tosLoaded);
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
