/*
 * Pairs the range-booster off and on states with a label string resource and an int value. It
 * converts from a boolean, and between lists and ordinal arrays.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum RangeBoosterSettings {
    OFF(R.string.off, 0), ON(R.string.on, 1);

    public int resourceName;
    public int value;

    RangeBoosterSettings(int resourceName, int value) {
        this.resourceName = resourceName;
        this.value = value;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    public static RangeBoosterSettings getByBoolean(boolean isOpenEqualizer) {
        for (RangeBoosterSettings set : RangeBoosterSettings.values()) {
            if (set.value == (isOpenEqualizer ? 1 : 0)) return set;
        }
        return null;
    }

    /**
     * Returns null for a null or empty array. Each entry indexes values(), so {1, 0} gives [ON,
     * OFF] and any entry outside 0..1 throws.
     */
    public static List<RangeBoosterSettings> getByOrdinalArray(int[] setsArray) {
        if (setsArray == null || setsArray.length <= 0) return null;
        List<RangeBoosterSettings> setList = new ArrayList<>();
        for (int i = 0; i < setsArray.length; i++) {
            setList.add(RangeBoosterSettings.values()[setsArray[i]]);
        }
        return setList;
    }

    /**
     * Inverse of getByOrdinalArray, and also null on null or empty input: [ON, OFF] gives {1, 0}.
     */
    public static int[] toIntArray(List<RangeBoosterSettings> setList) {
        if (setList == null || setList.isEmpty()) return null;
        int[] setArray = new int[setList.size()];
        for (int i = 0; i < setList.size(); i++) {
            setArray[i] = setList.get(i).ordinal();
        }
        return setArray;
    }
}
