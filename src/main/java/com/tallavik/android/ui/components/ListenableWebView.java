/*
 * A WebView that reports page loading to one ScrollListener and tells it when the user has reached
 * the end of the content. Its WebViewClient forwards page start and finish; 300 ms after a finish,
 * pageFinishRunnable queues the short-content check and calls pageLoaded. The end is found either
 * by an overscroll clamped at the bottom or, for content no taller than the view, by that delayed
 * check, and the bottomed flag limits onReachedBottom to one call until the user scrolls away.
 * Link clicks open in other apps unless the listener or redirect handling decides otherwise.
 */
package com.tallavik.android.ui.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressWarnings("unused")
public class ListenableWebView extends WebView {

    public interface ScrollListener {
        void onReachedBottom();
        void pageLoadStart(String url);
        void pageFinished(String url);
        void pageLoaded();
        boolean handleRedirect();

        boolean openWebViewClicksToExternal();
    }

    /**
     * True once onReachedBottom has fired; any overscroll not clamped at the bottom clears it,
     * allowing a later call.
     */
    public boolean bottomed = false;
    private ScrollListener mlistener;

    /**
     * Covers pages too short to scroll, where no bottom overscroll can happen: with height 1200 px
     * and scroll range 900 px, height >= range, so the bottom is reported. Exceptions while
     * measuring are swallowed.
     */
    Runnable checkForShortTOS = new Runnable() {
        @Override
        public void run() {
            if(mlistener == null)
            {
                Log.e("webview", "no listener");
                return;
            }
            if(bottomed) {
                Log.e("webview", "already bottomed");
                return;
            }

            try {
                int height = ListenableWebView.this.getHeight();
                int c = computeVerticalScrollRange();
                Log.e("webview", "h"+height + ", c" + c);
                if (height >= c) {
                    reachedBottom();
                }
            } catch (Exception ignored) {

            }
        }
    };
    private boolean loadFinished = false;
    /**
     * Runs 300 ms after a non-redirect page finish: marks the load done, queues the short-content
     * check 150 ms later, then calls pageLoaded.
     */
    private Runnable pageFinishRunnable = new Runnable() {
        @Override
        public void run()
        {
            loadFinished = true;
            checkForShortTOS();
            if(mlistener != null) {
                mlistener.pageLoaded();
            }
            Log.e("webview", "onPageFinished2");
        }
    };
    private boolean mHandleRedirect;

    public ListenableWebView(Context context) {
        this(context, null);
    }

    public ListenableWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Both shorter constructors chain here, so the client below is installed whichever one is
     * used.
     */
    public ListenableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWebViewClient(new WebViewClient(){
            // Set when a redirect is loaded inside the view; the next onPageFinished is then
            // skipped once and the flag cleared.
            private boolean lastRequestIsRedirect = false;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                if(lastRequestIsRedirect)
                {
                    lastRequestIsRedirect = false;
                    return;
                }

                if(mlistener != null)
                    mlistener.pageFinished(url);
                postDelayed(pageFinishRunnable, 300);
                Log.e("webview", "onPageFinished1");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                if(mlistener != null)
                    mlistener.pageLoadStart(url);
            }

            // Checks run in order: the listener may send every click outside; with redirect
            // handling on, redirects load here; anything else opens externally. With no listener
            // and handling off, every navigation reaching this callback leaves the view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                if(mlistener != null && mlistener.openWebViewClicksToExternal())
                {
                    openExternally(view, request);
                    return true;
                }

                if(mHandleRedirect && request.isRedirect())
                {
                    lastRequestIsRedirect  = true;
                    Log.e("webview", "isRedirect");
                    // Cancels a queued pageLoaded run before the redirect target is loaded.
                    removeCallbacks(pageFinishRunnable);
                    view.loadUrl(request.getUrl().toString());
                    return false;
                }
                else
                {
                    openExternally(view, request);
                    return true;
                }
            }
        });
    }

    /**
     * Opens the link in another app; a link that no app handles is only logged.
     */
    private static void openExternally(WebView view, WebResourceRequest request)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if(!(view.getContext() instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("webview", "no app to open link", e);
        }
    }

    private void reachedBottom()
    {
        if(!bottomed && mlistener != null) {
            mlistener.onReachedBottom();
            bottomed = true;
        }
    }

    /**
     * Removing before posting merges repeated calls into one check, 150 ms after the last call.
     */
    public void checkForShortTOS()
    {
        removeCallbacks(checkForShortTOS);
        postDelayed(checkForShortTOS, 150);
    }

    /**
     * Lets redirects load inside the view; it is consulted only when the listener does not send
     * clicks outside.
     */
    public void handleRedirect(boolean _handleRedirect)
    {
        mHandleRedirect = _handleRedirect;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedY with a positive scrollY means the content hit its bottom limit; any other
        // overscroll, including at the top, resets bottomed.
        if (clampedY && scrollY > 0) {
            reachedBottom();
        }
        else
            bottomed = false;
    }

    /**
     * Only one listener is kept, and every use checks for null, so passing null stops the
     * callbacks.
     */
    public void setScrollListener(ScrollListener listener) {
        mlistener = listener;
    }
}
