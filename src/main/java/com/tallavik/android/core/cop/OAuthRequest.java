/*
 * Shared helpers for OAuth calls. They supply the base URL that subclasses extend with paths, a
 * request builder carrying the same User-Agent as COP requests, and a device name that is looked
 * up once and cached in a static field.
 */
package com.tallavik.android.core.cop;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import unnamed.ExceptionLogger;
import okhttp3.Request;

public class OAuthRequest{
    public static String URL = "https://oauth2.service.example";
    private static String sdeviceName;

    public static Request.Builder createRequestBuilder(){
        Request.Builder requestBuilder;

        String userAgent = CopRequest.USER_AGENT;

        if(userAgent != null) {
            requestBuilder = new Request.Builder();
            requestBuilder.addHeader("User-Agent", CopRequest.USER_AGENT);
        }
        else
            requestBuilder = new Request.Builder();

        return requestBuilder;
    }

    public static String getDeviceName() {
        if (!TextUtils.isEmpty(sdeviceName))
            return sdeviceName;

        // On a device without Bluetooth, getDefaultAdapter returns null, and the resulting
        // exception is caught here.
        try {
            sdeviceName = BluetoothAdapter.getDefaultAdapter().getName();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        } catch (Error e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        }
        // fall back to manufacturer and model when no adapter name is available
        if(TextUtils.isEmpty(sdeviceName)){
            // For example, manufacturer acme and model T1 give "acme T1"; this value is never
            // empty, so later calls return the cached name.
            sdeviceName = Build.MANUFACTURER + " " + Build.MODEL;
        }

        return sdeviceName;
    }
}
