/*
 * Hosts a JavaScript-enabled WebView with a progress bar and lets the attached activity observe or
 * steer page loads through four optional listener interfaces. onAttach picks up whichever
 * listeners the activity implements, and onCreateView installs a WebViewClient that toggles the
 * progress bar and relays each event to them. The client and the first load of mStartUrl happen
 * only if the device is online when the view is created; otherwise a toast is shown and no client
 * is installed. loadUrl stamps lastLoadUrl, which together with pageFinished decides when link
 * clicks reach the UrlLoadingListener.
 */
package com.tallavik.android.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tallavik.android.core.Utility;
import com.tallavik.android.ui.R;

public class WebViewFragment extends Fragment {
    private static final String TAG = WebViewFragment.class.getSimpleName();
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mStartUrl;
    private String mTitle;
    private UrlLoadingListener urlLoadingListener;
    private PageLoadStartedListener pageLoadStartedListener;
    private PageLoadFinishedListener pageLoadFinishedListener;
    private PageLoadErroredListener pageLoadErroredListener;

    /**
     * Set by the first onPageFinished and never cleared, so it only gates links followed before
     * any page has completed.
     */
    private boolean pageFinished = false;
    /**
     * Wall-clock time of the last loadUrl call; it is 0 until then, so the two-second window
     * starts closed, and the load of mStartUrl does not open it.
     */
    private long lastLoadUrl = 0;


    public WebViewFragment() {
        //required
    }

    public interface UrlLoadingListener{
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    public interface PageLoadStartedListener{
        void onPageStarted(WebView view, String url, Bitmap favicon);
    }

    public interface PageLoadFinishedListener{
        void onPageFinished(WebView view, String url);
    }

    public interface PageLoadErroredListener{
        void onPageErrored(WebView view, int errorCode, String description, String failingUrl);
    }

    /**
     * Each listener is reset to null when the activity lacks the interface, so re-attaching to a
     * different activity drops stale references.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PageLoadErroredListener) pageLoadErroredListener = (PageLoadErroredListener) activity;
        else pageLoadErroredListener = null;
        if (activity instanceof PageLoadFinishedListener) pageLoadFinishedListener = (PageLoadFinishedListener) activity;
        else pageLoadFinishedListener = null;
        if (activity instanceof PageLoadStartedListener) pageLoadStartedListener = (PageLoadStartedListener) activity;
        else pageLoadStartedListener = null;
        if (activity instanceof UrlLoadingListener) urlLoadingListener = (UrlLoadingListener) activity;
        else urlLoadingListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cux_fragment_web_view, container, false);
        mWebView = (WebView) view.findViewById(R.id.webView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (Utility.isConnected(getActivity())) {
            mWebView.setWebViewClient(new WebViewClient() {
                // Example: loadUrl at 10000 ms and a redirect at 11500 ms gives 1500 < 2000, so
                // the view follows the redirect itself; a click at 12500 ms gives 2500 and reaches
                // the listener. Every path returns true, so navigation always stays under this
                // client's control.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // the listener is only asked once the page has finished and no load was started in the last 2 seconds
                    if (!pageFinished || System.currentTimeMillis() - lastLoadUrl < 2000) {
                        view.loadUrl(url);
                        return true;
                    }
                    if (urlLoadingListener != null) {
                        boolean result = urlLoadingListener.shouldOverrideUrlLoading(view,url);
                        if (result) return result;
                    }
                    // When the listener declines or is absent, the URL is still loaded inside this
                    // view.
                    view.loadUrl(url);
                    return true;

                }

                // A registered listener replaces the default WebViewClient behaviour rather than
                // adding to it; the progress bar is shown in both cases.
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    if (pageLoadStartedListener != null) pageLoadStartedListener.onPageStarted(view,url,favicon);
                    else super.onPageStarted(view, url, favicon);

                }

                // Hides the progress bar with INVISIBLE, which keeps its layout space, unlike
                // showNoConnectionError, which uses GONE.
                public void onPageFinished(WebView view, String url) {
                    pageFinished = true;
                    mProgressBar.setVisibility(View.INVISIBLE);
                    if (pageLoadFinishedListener != null) pageLoadFinishedListener.onPageFinished(view,url);
                    else super.onPageFinished(view, url);

                }

                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    if (pageLoadErroredListener != null) pageLoadErroredListener.onPageErrored(view, errorCode, description, failingUrl);
                    else super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
            // mStartUrl must be set through setStartUrl before the view is created; setting it
            // later does not load anything by itself.
            if (mStartUrl != null && !mStartUrl.isEmpty()) {
                mWebView.loadUrl(mStartUrl);
            }
        }
        else showNoConnectionError();

        return view;
    }

    /**
     * The null check covers calls made before onCreateView has assigned the progress bar.
     */
    private void showNoConnectionError() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }

        Toast.makeText(getActivity(), getString(R.string.cux_no_network_connection), Toast.LENGTH_SHORT).show();
    }

    public String getStartUrl() {
        return mStartUrl;
    }

    public void setStartUrl(String startUrl) {
        this.mStartUrl = startUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Connectivity is checked on every call, and only a load that actually starts refreshes
     * lastLoadUrl. That opens the two-second window in which redirects bypass the listener.
     */
    public void loadUrl(String url)
    {
        Log.d(TAG, "loadUrl:" + url);
        if (Utility.isConnected(getActivity())) {
            mWebView.loadUrl(url);
            lastLoadUrl = System.currentTimeMillis();
        }
        else showNoConnectionError();
    }
}
