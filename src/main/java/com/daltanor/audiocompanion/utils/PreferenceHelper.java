/*
 * Wraps the SharedPreferences file "audio_prefs", opened in private mode 0, and exposes one
 * boolean flag.
 */
package com.daltanor.audiocompanion.utils;

import android.content.Context;
import android.content.SharedPreferences;


public final class PreferenceHelper {
    private final Context context;
    private final String PREFS_NAME;
    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        this.context = context;
        this.PREFS_NAME = "audio_prefs";
        SharedPreferences sharedPreferences = context.getSharedPreferences("audio_prefs", 0);
        this.prefs = sharedPreferences;
    }

    public final SharedPreferences getPrefs() {
        return this.prefs;
    }

    /**
     * Returns true when the key was never written, so the dialog shows until the flag is set to
     * false.
     */
    public final boolean getShouldShowCommandModeDialog() {
        return this.prefs.getBoolean("shouldShowCommandModeDialog", true);
    }

    public final void setShouldShowCommandModeDialog(boolean value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so an
        // immediate read sees the new value.
        this.prefs.edit().putBoolean("shouldShowCommandModeDialog", value).apply();
    }
}
