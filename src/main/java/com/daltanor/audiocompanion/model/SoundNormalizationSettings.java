/*
 * Pairs sound-normalization on and off with a label string resource and an int value. It converts
 * from a boolean, and between lists and ordinal arrays.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum SoundNormalizationSettings {
    /**
     * ON is declared first, so its ordinal is 0 while its value is 1. Ordinal arrays and values
     * therefore do not match here, unlike RangeBoosterSettings.
     */
    ON(R.string.on, 1), OFF(R.string.off, 0);

    public int resourceName;
    public int value;

    SoundNormalizationSettings(int resourceName, int value) {
        this.resourceName = resourceName;
        this.value = value;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    public static SoundNormalizationSettings getByBoolean(boolean isOpenEqualizer) {
        for (SoundNormalizationSettings set : SoundNormalizationSettings.values()) {
            if (set.value == (isOpenEqualizer ? 1 : 0)) return set;
        }
        return null;
    }

    /**
     * Returns null for null or empty input. Each entry indexes values(), so {0, 1} gives [ON, OFF]
     * and any out-of-range index throws.
     */
    public static List<SoundNormalizationSettings> getByOrdinalArray(int[] setsArray) {
        if (setsArray == null || setsArray.length <= 0) return null;
        List<SoundNormalizationSettings> setList = new ArrayList<>();
        for (int i = 0; i < setsArray.length; i++) {
            setList.add(SoundNormalizationSettings.values()[setsArray[i]]);
        }
        return setList;
    }

    public static int[] toIntArray(List<SoundNormalizationSettings> setList) {
        if (setList == null || setList.isEmpty()) return null;
        int[] setArray = new int[setList.size()];
        for (int i = 0; i < setList.size(); i++) {
            setArray[i] = setList.get(i).ordinal();
        }
        return setArray;
    }
}
