/*
 * Models a two-state auto switch setting with label resources, a boolean lookup, and ordinal array
 * converters that return null on null or empty input.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum AutoSwitchSettings {
    /**
     * ON is ordinal 0 but value 1, so toIntArray([ON]) gives [0] and getByBoolean(true) gives ON.
     */
    ON(R.string.on, 1),
    OFF(R.string.off, 0);

    public int resourceName;
    public int value;

    AutoSwitchSettings(int _resourceName, int _value) {
        resourceName = _resourceName;
        value = _value;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    /**
     * Maps true to value 1 and false to value 0; both exist, so the null return is not reached.
     */
    public static AutoSwitchSettings getByBoolean(boolean _value) {
        for (AutoSwitchSettings value : AutoSwitchSettings.values()) {
            if (value.value == (_value ? 1 : 0)) {
                return value;
            }
        }
        return null;
    }

    public static int[] toIntArray(List<AutoSwitchSettings> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int[] returnToArray = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            returnToArray[i] = list.get(i).ordinal();
        }
        return returnToArray;
    }

    /**
     * Entries other than 0 and 1 throw ArrayIndexOutOfBoundsException.
     */
    public static List<AutoSwitchSettings> getByOrdinalArray(int[] ints) {
        if (ints == null || ints.length <= 0) {
            return null;
        }
        List<AutoSwitchSettings> list = new ArrayList<>();
        for (int i = 0; i < ints.length; i++) {
            list.add(AutoSwitchSettings.values()[ints[i]]);
        }
        return list;
    }
}
