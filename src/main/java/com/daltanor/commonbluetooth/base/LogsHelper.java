package com.daltanor.commonbluetooth.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the short key that tags this installation's Bluetooth logs (set once at start, shown in
 * About); it survives restarts in the app's preferences.
 */
public final class LogsHelper {
    private static final String PREFERENCES = "logs_helper";
    private static final String KEY = "string_key";
    private static LogsHelper instance;

    private final SharedPreferences preferences;

    private LogsHelper(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new LogsHelper(context.getApplicationContext());
        }
    }

    public static LogsHelper getInstance() {
        return instance;
    }

    public String getStringKey() {
        return preferences.getString(KEY, "");
    }

    public void setKey(String key) {
        preferences.edit().putString(KEY, key).apply();
    }
}
