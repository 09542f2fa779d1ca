/*
 * Displays one web page in a WebViewFragment taken from the layout. startActivity packs the title,
 * URL and an open-links-externally flag into the intent. onCreate reads them back, shows the title
 * and passes the title and URL to the fragment. The fragment reports link clicks to
 * shouldOverrideUrlLoading, which hands them to other apps when the flag is set. Page start,
 * finish and error callbacks are only logged.
 */
package com.tallavik.android.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import com.tallavik.android.auth.presenter.OOBEPresenter;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.fragment.WebViewFragment;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.utils.UiUtils;

@SuppressWarnings("FieldCanBeLocal")
public class WebViewActivity extends BaseActivity implements WebViewFragment.UrlLoadingListener, WebViewFragment.PageLoadStartedListener, WebViewFragment.PageLoadFinishedListener, WebViewFragment.PageLoadErroredListener {
    private static String TAG = "WebViewActivity";
    private WebViewFragment mWebViewFragment;
    private String mPageTitle;
    private String mPageUrl;
    private boolean openLinksToExternal;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as an application
     * context.
     */
    public static void startActivity(Context context, String pageTitle, String pageUrl, boolean openLinksToExternal) {
        Log.d(TAG, "startActivity. url:" + pageUrl);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.tallavik.cux.base.IntentFactory.EXTRA_PAGE_TITLE", pageTitle);
        intent.putExtra("com.tallavik.cux.base.IntentFactory.EXTRA_PAGE_URL", pageUrl);
        intent.putExtra("openLinksToExternal", openLinksToExternal);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoginRequired(false);
        setContentView(R.layout.cux_activity_web_view);
        Intent intent = getIntent();
        mPageTitle = intent.getStringExtra("com.tallavik.cux.base.IntentFactory.EXTRA_PAGE_TITLE");
        openLinksToExternal = intent.getBooleanExtra("openLinksToExternal", false);
        // A null or whitespace-only title leaves the default activity title in place.
        if (mPageTitle != null && mPageTitle.trim().length() > 0) {
            setTitle(mPageTitle);
        }
        // The URL comes from the extra whenever the field is still null or empty.
        if (mPageUrl == null || mPageUrl.isEmpty()) {
            mPageUrl = getIntent().getStringExtra("com.tallavik.cux.base.IntentFactory.EXTRA_PAGE_URL");
            Log.d(TAG, "url from extra:" + mPageUrl);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        // The fragment is declared in the layout; if it is not found, no page is loaded.
        mWebViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.mvpWebViewFragment);
        if (mWebViewFragment != null) {
            mWebViewFragment.setTitle(mPageTitle);
            mWebViewFragment.loadUrl(mPageUrl);
        }
    }

    @Override
    public void onLoggedOut() {
        Intent startIntent = IntentFactory.createStartIntent(this);
        startActivity(startIntent);
        finish();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(TAG, "onPageFinished - " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(TAG, "onPageFinished - " + url);
    }

    @Override
    public void onPageErrored(WebView view, int errorCode, String description, String failingUrl) {
        Log.i(TAG, "onPageErrored - " + failingUrl);
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    /**
     * Returns an empty array rather than null when there are no presenters.
     */
    @Override
    public OOBEPresenter[] getPresenters() {
        return new OOBEPresenter[0];
    }

    /**
     * Returning true stops the WebView from loading the link itself; with the flag off, it returns
     * false and navigation stays in the WebView. When the flag is on but no app can handle the
     * URL, the failure is logged and the link is still blocked, so nothing opens.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (openLinksToExternal) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "No activity to open url: " + url, e);
            }
        }
        return openLinksToExternal;
    }

    public void loadUrl(String url) {
        Log.i(TAG, "loadUrl - " + url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action bar's up arrow behaves like the back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private boolean isNetworkConnected() {
        return UiUtils.hasNetwork(this);
    }
}
