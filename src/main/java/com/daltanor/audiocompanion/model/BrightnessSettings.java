/*
 * Lists three brightness levels, each with a label resource and a value of 100, 75 or 50. Converts
 * lists of them to and from ordinal int arrays, and both converters return null for null or empty
 * input.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum BrightnessSettings {
    /**
     * Stored arrays hold ordinals, so [NOA_DIMMNED] becomes [2], not [50]; getByOrdinalArray
     * accepts only 0 to 2.
     */
    NOA_BRIGHT(R.string.brightness_bright, 100),
    NOA_NORMAL(R.string.brightness_normal, 75),
    NOA_DIMMNED(R.string.brightness_dimmed, 50);

    public int resourceName;
    public int value;

    BrightnessSettings(int _resourceName, int _value) {
        resourceName = _resourceName;
        value = _value;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    public static int[] toIntArray(List<BrightnessSettings> list) {
        if (list != null && !list.isEmpty()) {
            int[] returnToArray = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                returnToArray[i] = list.get(i).ordinal();
            }
            return returnToArray;
        }
        return null;
    }

    public static List<BrightnessSettings> getByOrdinalArray(int[] ints) {
        if (ints != null && ints.length > 0) {
            List<BrightnessSettings> list = new ArrayList<>();
            for (int i = 0; i < ints.length; i++) {
                list.add(BrightnessSettings.values()[ints[i]]);
            }
            return list;
        }
        return null;
    }
}
