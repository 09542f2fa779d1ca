/*
 * Fetches terms-of-service data on the IntentService worker thread and publishes it through static
 * fields and a broadcast. create builds the intent, adding scope only when it is non-empty.
 * onHandleIntent makes a fresh token, calls TosModel.getTOS and stores the JSON in lastResult,
 * then broadcasts KEY_FILTER_COMPLETED so receivers can read getLastResult.
 */
package com.tallavik.android.auth.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.auth.model.TosModel;

import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class TOSGetIntentService extends IntentService {
    private static final String TAG = "TOSGetIntentService";

    public TOSGetIntentService() {
        super("TOSGetIntentService");
    }

    public static final String KEY_FILTER_COMPLETED = "com.tallavik.cux.services.TOSGetIntentService.KEY_FILTER_COMPLETED";
    public static volatile JSONObject lastResult = null;
    /**
     * True while onHandleIntent is working.
     */
    public volatile static boolean isRunning = false;

    private static String randomToken;
    private static String lastScope;
    private static Random random = new Random();

    public static Intent create(Context context, String scope) {
        Intent intent = new Intent(context, TOSGetIntentService.class);
        if (!TextUtils.isEmpty(scope)) {
            intent.putExtra("scope", scope);
        }
        return intent;
    }

    public static JSONObject getLastResult() {
        return lastResult;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        isRunning = true;
        // A new token is made for every request.
        randomToken = UUID.randomUUID().toString();
        // Removing the dashes leaves 32 hexadecimal characters.
        randomToken = randomToken.replaceAll("-", "");
        String scope = null;
        if (intent.hasExtra("scope")) {
            scope = intent.getStringExtra("scope");
        }
        try {
            // Cleared first, so a failed request leaves lastResult null.
            lastResult = null;
            lastResult = TosModel.getTOS(this, randomToken, scope);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        //send broadcast to receiver.
        sendBroadcast(new Intent(KEY_FILTER_COMPLETED));
        // Cleared only after the broadcast, so a receiver reacting at once may still see isRunning
        // as true.
        isRunning = false;
    }
}
