/*
 * Handles taps on the About screen's links. The privacy policy and terms of service handlers read
 * a title and URL from string resources and open them in a web view. The feedback handler opens
 * the feedback screen. Each launch passes along the landing page intent from IntentFactory.
 */
package com.tallavik.android.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.view.AboutView;

public class AboutPresenter extends Presenter<AboutView> {
    public AboutPresenter(Activity context, AboutView view) {
        super(context, view);
    }

    public void onPrivacyPolicyClicked(View v) {
        String title = mContext.getString(R.string.cux_privacy_policy);
        String url = mContext.getString(R.string.cux_url_privacy_policy);
        // The landing page intent is given to the web view intent together with the title and URL.
        // How it is used is decided inside IntentFactory.
        Intent i = IntentFactory.getLandingPageIntent(mContext);
        mContext.startActivity(IntentFactory.CreateWebViewIntent(mContext, i, title, url));
    }

    public void onSendFeedbackClicked(View v) {
        // The feedback intent is built the same way as the web view intents, around the landing
        // page intent.
        Intent i = IntentFactory.getLandingPageIntent(mContext);
        mContext.startActivity(IntentFactory.CreateFeedbackIntent(mContext, i));
    }

    public void onTermsOfServiceClicked(View v) {
        String title = mContext.getString(R.string.cux_terms_of_service);
        String url = mContext.getString(R.string.cux_terms_of_service_2);
        Intent i = IntentFactory.getLandingPageIntent(mContext);
        mContext.startActivity(IntentFactory.CreateWebViewIntent(mContext, i, title, url));
    }

}
