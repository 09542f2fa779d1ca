package com.tallavik.android.auth.utils;

import android.content.Context;

import com.tallavik.android.core.Utility;

/** Helpers of the SDK's services. */
public class Utils {

    /** True when the device has a connected network. */
    public static boolean hasNetwork(Context context) {
        return Utility.isConnected(context);
    }
}
