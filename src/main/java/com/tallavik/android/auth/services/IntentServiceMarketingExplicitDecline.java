/*
 * Worker that records the user's decline of the newsletter selection and passes false to
 * setMarketingHasBeenShown, then announces completion by broadcast.
 */
package com.tallavik.android.auth.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.tallavik.android.auth.model.MarketingItem;

import java.util.ArrayList;

public class IntentServiceMarketingExplicitDecline extends IntentService {
    public IntentServiceMarketingExplicitDecline() {
        super("IntentServiceNewsLetter");
    }

    private static final String TAG = "IntentServiceMarketingExplicitDecline";
    /**
     * The action string is identical to IntentServiceNewsLetter's, so a listener for either also
     * receives this service's completion.
     */
    public static final String KEY_FILTER_COMPLETE = "com.tallavik.cux.services.IntentServiceNewsLetter.KEY_FILTER_COMPLETE";

    /**
     * Plain static flag, true only while onHandleIntent runs.
     */
    public static boolean isRunning = false;
    public volatile static ArrayList<MarketingItem> items = null;

    @Override
    protected void onHandleIntent(Intent intent) {
        isRunning = true;
        try {
            MarketingItem.saveNewsLetterSelectionDecline(this);
            MarketingItem.setMarketingHasBeenShown(this, false);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // The flag is cleared and the broadcast sent even when saving failed, because the
        // exception is only logged.
        isRunning = false;
        onFinish();
    }

    private void onFinish() {
        sendBroadcast(new Intent(KEY_FILTER_COMPLETE));
    }
}
