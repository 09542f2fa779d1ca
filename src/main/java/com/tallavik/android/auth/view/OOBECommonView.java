package com.tallavik.android.auth.view;

/** What every sign-in screen (OOBE) shows: no network, and the logs gathered for support. */
public interface OOBECommonView extends OOBEView
{
    void onNoNetwork();

    void onLogsGathered(String logs);
}
