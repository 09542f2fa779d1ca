/*
 * Models a two-state audio reactive setting with label resources, a boolean lookup, and ordinal
 * array converters that return null on null or empty input.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum AudioReactiveSettings {
    OFF(R.string.off, 0),
    /**
     * ON uses a description string as its label instead of a plain on label; its ordinal and value
     * are both 1.
     */
    ON(R.string.audio_reactive_desc, 1);

    public int resourceName;
    public int value;

    AudioReactiveSettings(int _resourceName, int _value) {
        resourceName = _resourceName;
        value = _value;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    /**
     * Maps true to ON and false to OFF; with these two constants the null return is not reached.
     */
    public static AudioReactiveSettings getByBoolean(boolean _value) {
        for (AudioReactiveSettings value : AudioReactiveSettings.values()) {
            if (value.value == (_value ? 1 : 0)) {
                return value;
            }
        }
        return null;
    }

    public static int[] toIntArray(List<AudioReactiveSettings> list) {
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
    public static List<AudioReactiveSettings> getByOrdinalArray(int[] ints) {
        if (ints == null || ints.length <= 0) {
            return null;
        }
        List<AudioReactiveSettings> list = new ArrayList<>();
        for (int anInt : ints) {
            list.add(AudioReactiveSettings.values()[anInt]);
        }
        return list;
    }
}
