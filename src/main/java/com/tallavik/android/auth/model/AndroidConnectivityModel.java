/*
 * Reports whether the device currently has a connected active network. The constructor looks up
 * the connectivity service once and keeps it. If that service is missing or of another type, the
 * manager stays null and every check answers false.
 */
package com.tallavik.android.auth.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AndroidConnectivityModel {

    private ConnectivityManager mConnectivityManager;
    private Context mContext;

    public AndroidConnectivityModel(Context context) {

        mContext = context;
        mConnectivityManager = getConnectivityManager(mContext);
    }

    private ConnectivityManager getConnectivityManager(final Context pContext) {
        final Object manager = pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != manager && manager instanceof ConnectivityManager) {
            return (ConnectivityManager) manager;
        }
        return null;
    }

    /**
     * Answers true only when a manager exists and its active network is both present and
     * connected. Any other case yields false.
     */
    public boolean isNetworkConnected() {
        boolean connected = false;
        if (null != mConnectivityManager) {
            final NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
            if(activeNetwork != null && activeNetwork.isConnected()) {
                connected = true;
            }
        }
        return connected;
    }
}
