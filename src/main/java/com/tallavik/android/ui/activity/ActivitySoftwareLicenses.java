package com.tallavik.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.presenter.Presenter;

/**
 * The open-source software notice (the About screen's link): the app's own licence text when it
 * passes one ("softwareLicense"), else the SDK's.
 */
public class ActivitySoftwareLicenses extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoginRequired(false);
        setContentView(R.layout.cux_activity_license);
        String license = getIntent().getStringExtra("softwareLicense");
        if (TextUtils.isEmpty(license))
            license = getString(R.string.cux_open_source_license);
        ((AppCompatTextView) findViewById(R.id.text)).setText(Html.fromHtml(license, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void onLoggedOut() {
    }
}
