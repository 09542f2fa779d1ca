/*
 * Maps the two gaming mode states to a string resource and a numeric value, and converts lists of
 * them to and from arrays of ordinals.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum GamingModeSettings {
    OFF(R.string.off, 0),
    ON(R.string.on, 1);

    public int resourceName;
    public int value;

    GamingModeSettings(int resourceName, int value) {
        this.resourceName = resourceName;
        this.value = value;
    }

    /**
     * true matches ON (value 1) and false matches OFF (value 0).
     */
    public static GamingModeSettings getByBoolean(boolean val) {
        for (GamingModeSettings t : GamingModeSettings.values()) {
            if (t.value == (val ? (byte)1: (byte)0)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Looks up by ordinal, not by value. Null or empty input gives null, and an index outside 0..1
     * throws.
     */
    public static List<GamingModeSettings> getByOrdinalArray(int[] val) {
        if (val == null || val.length <= 0) {
            return null;
        } else {
            List<GamingModeSettings> ret = new ArrayList<>();
            for (int i = 0; i < val.length; i++) {
                ret.add(GamingModeSettings.values()[val[i]]);
            }
            return ret;
        }
    }
    /**
     * Writes ordinals, so getByOrdinalArray turns the result back into the same list.
     */
    public static int[] toIntArray(List<GamingModeSettings> val) {
        if (val == null || val.isEmpty()) {
            return null;
        } else {
            int[] ret = new int[val.size()];
            for (int i = 0; i < val.size(); i++) {
                ret[i] = val.get(i).ordinal();
            }
            return ret;
        }
    }
    public String getString(Context context){
        return context.getString(resourceName);
    }
}
