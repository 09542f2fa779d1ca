package com.tallavik.android.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The consent page of the terms in a dialog (SSOStartActivity). The page ends by loading an "agree"
 * or "decline" address; the screen hears which (TosWebviewListener), and when the dialog closes.
 */
public class TosWebViewFragment extends WebviewDialogFragment {

    public interface TosWebviewListener {
        void accept();

        void decline();

        void dimiss();
    }

    public static TosWebViewFragment createInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        TosWebViewFragment fragment = new TosWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void pageLoadStart(String url) {
        super.pageLoadStart(url);
        TosWebviewListener listener = (TosWebviewListener) getActivity();
        if (url.contains("agree")) {
            listener.accept();
            dismissAllowingStateLoss();
        } else if (url.contains("decline")) {
            listener.decline();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof TosWebviewListener)
            ((TosWebviewListener) getActivity()).dimiss();
    }
}
