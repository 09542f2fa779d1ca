/*
 * Reports whether the device has a connected network by asking the platform ConnectivityManager,
 * which is looked up once in the constructor, for its active network.
 */
package com.tallavik.android.ui.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AndroidConnectivityModel {
    private Context mContext;
    private ConnectivityManager mConnectivityManager;

    public AndroidConnectivityModel(Context context) {
        mContext = context;
        mConnectivityManager = getConnectivityManager(mContext);
    }

    /**
     * Returns null when the service is missing or is not a ConnectivityManager, and
     * isNetworkConnected then reports false instead of failing.
     */
    private ConnectivityManager getConnectivityManager(Context context) {
        Object cm = context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null && cm instanceof ConnectivityManager) {
            return (ConnectivityManager) cm;
        }

        return null;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = mConnectivityManager;

        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();

            if (ni != null && ni.isConnected()) {
                return true;
            }
        }

        return false;
    }
}
