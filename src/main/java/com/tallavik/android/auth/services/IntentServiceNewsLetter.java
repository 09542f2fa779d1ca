/*
 * Worker that downloads the marketing items into the static items field and then broadcasts
 * KEY_FILTER_COMPLETE. Listeners are expected to read items after that broadcast. Every failure is
 * logged and swallowed, so the broadcast always follows and items keeps its previous value, null
 * on the first run.
 */
package com.tallavik.android.auth.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.tallavik.android.auth.model.MarketingItem;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class IntentServiceNewsLetter extends IntentService {

    private static final String TAG = "IntentServiceNewsLetter";
    public static final String KEY_FILTER_COMPLETE = "com.tallavik.cux.services.IntentServiceNewsLetter.KEY_FILTER_COMPLETE";

    public static boolean isRunning = false;
    /**
     * Volatile so a thread reading it after the broadcast sees the value the worker thread stored.
     */
    public volatile static ArrayList<MarketingItem> items = null;

    public IntentServiceNewsLetter() {
        super("IntentServiceNewsLetter");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        isRunning = true;
        try {
            // The cast requires the returned list to be an ArrayList; if it is not, the
            // ClassCastException is not caught here.
            items = (ArrayList<MarketingItem>) MarketingItem.getMarketingItems(this);
        } catch (WSException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (UsageException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (UnauthorizedException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            try {
                // A network failure delays the completion broadcast by one second; nothing is
                // retried.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // Cleared before the broadcast, so listeners see isRunning false.
        isRunning = false;

        onFinish();
    }

    private void onFinish() {
        sendBroadcast(new Intent(KEY_FILTER_COMPLETE));
    }
}
