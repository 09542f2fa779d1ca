package com.tallavik.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.ui.R;

/**
 * Blocks an app whose version may no longer be used (the app's splash screen opens it): the header
 * and message it is given, and a button to the app's store page. Back leaves the app.
 */
public class ActivityForceUpdate extends Activity {
    private static final String EXTRA_APP_NAME = "appName";
    private static final String EXTRA_HEADER = "header";
    private static final String EXTRA_MESSAGE = "message";

    public static Intent createIntent(Context context, String appName, String header, String message) {
        return new Intent(context, ActivityForceUpdate.class)
                .putExtra(EXTRA_APP_NAME, appName)
                .putExtra(EXTRA_HEADER, header)
                .putExtra(EXTRA_MESSAGE, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cux_activity_force_update);
        Intent intent = getIntent();
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        ((AppCompatTextView) findViewById(R.id.title)).setText(intent.getStringExtra(EXTRA_HEADER));
        ((AppCompatTextView) findViewById(R.id.message)).setText(message != null ? message
                : getString(R.string.cux_a_critical_update_has_been_released_nplease_update_to_the_latest_version_to_continue_using_s, intent.getStringExtra(EXTRA_APP_NAME)));
        findViewById(R.id.update).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()))));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }
}
