/*
 * Shows a web page in a dialog built around a ListenableWebView, sized to nearly fill the screen
 * and anchored to its bottom. createInstance stores the URL in the arguments, onCreateView builds
 * the web view, a close button and a progress bar, and onViewCreated chooses the URL and loads it.
 * The fragment is also the view's ScrollListener, asking it to handle redirects and keep clicks
 * inside. The progress bar is hidden when a page finishes or an error is reported.
 */
package com.tallavik.android.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.components.ListenableWebView;
import com.tallavik.android.ui.utils.UiUtils;

public class WebviewDialogFragment extends DialogFragment implements ListenableWebView.ScrollListener {
    /**
     * Filled in onViewCreated and written back out in onSaveInstanceState, so a recreated dialog
     * reloads the same address.
     */
    String url;

    private ListenableWebView webView;
    private ProgressBar progress;

    public static WebviewDialogFragment createInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebviewDialogFragment dialogFragment = new WebviewDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Answers true, matching handleRedirect(true) set on the view in onCreateView.
     */
    @Override
    public boolean handleRedirect() {
        return true;
    }

    @Override
    public void onReachedBottom() {

    }

    /**
     * False keeps taps on links inside this web view.
     */
    @Override
    public boolean openWebViewClicksToExternal() {
        return false;
    }

    @Override
    public void pageFinished(String url) {
        Log.e("tos", "finish:" + url);
    }

    @Override
    public void pageLoaded() {

    }

    @Override
    public void pageLoadStart(String url) {
        // Logs each started URL under the "tos" tag.
        Log.e("tos", "started:" + url);
        if (url.contains("agree")) {
        } else if (url.contains("decline")) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.cux_dialog_webview_tos, null);
        webView = (ListenableWebView) v.findViewById(R.id.webView);
        webView.handleRedirect(true);
        webView.setScrollListener(this);
        View close = v.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows closing even after the host has saved its state, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss();
            }
        });
        close.setVisibility(View.VISIBLE);
        progress = v.findViewById(R.id.progress);

        webView.getSettings().setJavaScriptEnabled(true);
        // Both a finished page and a reported error end the spinner, so it never stays up after a
        // failed load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progress.setVisibility(View.GONE);
            }
        });
        webView.setBackgroundColor(Color.BLACK);

        return v;
    }

    @Override
    public void onResume() {
        // Resized on every resume; e.g. on a 1080 by 1920 px screen where dpToPixel(32) gives 96,
        // the window is 984 wide and 1920 - 288 = 1632 high.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow()
                .getAttributes();

        Display display = getActivity().getWindowManager()
                .getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        layoutParams.width = size.x - UiUtils.dpToPixel(32);
        layoutParams.height = size.y - UiUtils.dpToPixel(32) * 3;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(layoutParams);

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the URL so the saved copy can override the arguments when the dialog is rebuilt.
        outState.putString("url", url);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle b = getArguments();
        if (b != null && b.containsKey("url")) {
            url = b.getString("url");
        }

        // Checked after the arguments, so a saved URL wins over the one given to createInstance.
        if (savedInstanceState != null && savedInstanceState.containsKey("url")) {
            url = savedInstanceState.getString("url");
        }

        // Loaded here rather than in onCreateView because the URL is only settled once both
        // sources have been read.
        webView.loadUrl(url);
    }
}
