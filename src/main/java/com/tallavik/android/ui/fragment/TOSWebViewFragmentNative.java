/*
 * Shows terms text in a ListenableWebView, loading either an HTML string or a URL passed in
 * through the factory methods' argument bundle. onCreateView configures the view and reads the
 * content, and onViewCreated loads it, with the HTML string chosen when both are set.
 * Scroll-to-bottom and page-loaded events from the view arrive through the ScrollListener methods.
 * They are passed on to the host activity only when the activity also implements ScrollListener.
 */
package com.tallavik.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.tallavik.android.auth.model.SynapseAuthenticationConfig;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.components.ListenableWebView;

public class TOSWebViewFragmentNative extends Fragment implements ListenableWebView.ScrollListener
{
    private ListenableWebView webView;
    private String mUrl;
    private String mData;

    /**
     * Each factory stores a single key, so only one of mData and mUrl comes from the arguments and
     * the other stays null, which decides what onViewCreated loads.
     */
    public static TOSWebViewFragmentNative createInstanceData(String data)
    {
        Bundle b = new Bundle();
        b.putString("data", data);
        TOSWebViewFragmentNative f = new TOSWebViewFragmentNative();
        f.setArguments(b);
        return f;
    }

    public static TOSWebViewFragmentNative createInstanceUrl(String url)
    {
        Bundle b = new Bundle();
        b.putString("url", url);
        TOSWebViewFragmentNative f = new TOSWebViewFragmentNative();
        f.setArguments(b);
        return f;
    }

    /**
     * Replays the bottom notification when the view's bottomed flag is already set, for a caller
     * that needs it after the scroll has happened; nothing happens while the fragment is not
     * user-visible or before the view exists.
     */
    public void checkForBottom()
    {
        if (getUserVisibleHint() && webView != null)
        {
            if (webView.bottomed) onReachedBottom();
        }
    }

    /**
     * Whether the web view should intercept redirects.
     * @return true to intercept redirects, false otherwise
     */
    public boolean handleRedirect()
    {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // The root of this layout is cast to ListenableWebView below, so the layout's root element
        // must be one.
        View v = inflater.inflate(R.layout.fragment_tos_webview, null);

        webView = (ListenableWebView) v;
        // handleRedirect() is handed to the view only for a ScrollListener host; otherwise the
        // view keeps its own setting.
        if (getActivity() instanceof ListenableWebView.ScrollListener)
        {
            webView.handleRedirect(handleRedirect());
        }
        webView.setScrollListener(this);
        webView.setBackgroundColor(getContext().getColor(R.color.transparent));
        webView.setBackground(getActivity().getDrawable(R.drawable.bg_webview_gdpr));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUserAgentString(SynapseAuthenticationConfig.getUserAgent(getActivity()));
        if (getArguments() != null)
        {
            mUrl = getArguments().getString("url", null);
            mData = getArguments().getString("data", null);
        }
        // Saved state is read after the arguments, so values written by onSaveInstanceState
        // replace the originals when the fragment is recreated.
        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey("url")) mUrl = savedInstanceState.getString("url");
            if (savedInstanceState.containsKey("data")) mData = savedInstanceState.getString("data");
        }
        return v;
    }

    @Override
    public void onReachedBottom()
    {
        if (getUserVisibleHint()
                && getActivity() instanceof ListenableWebView.ScrollListener)
        {
            ((ListenableWebView.ScrollListener) getActivity()).onReachedBottom();
        }
    }

    @Override
    public boolean openWebViewClicksToExternal()
    {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putString("url", mUrl);
        outState.putString("data", mData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        if (mData != null)
        {
            webView.loadData(mData, "text/html; charset=UTF-8", null);
        }
        else webView.loadUrl(mUrl);
    }

    @Override
    public void pageLoadStart(String url)
    {

    }

    @Override
    public void pageLoaded()
    {
        // Forwarded only when mUrl is set, so content shown from an HTML string alone never
        // reports a page load to the activity.
        if (mUrl != null && getActivity() instanceof ListenableWebView.ScrollListener)
        {
            ((ListenableWebView.ScrollListener) getActivity()).pageLoaded();
        }
    }

    @Override
    public void pageFinished(String url)
    {

    }
}
