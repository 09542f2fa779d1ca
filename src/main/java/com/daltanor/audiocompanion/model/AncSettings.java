/*
 * Lists ANC modes for several product families, each with a label resource, a device value and an
 * icon, and converts lists of them to and from ordinal int arrays. Values repeat across families,
 * so a value alone does not identify a constant, but an ordinal does. Both converters return null
 * for null or empty input.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum AncSettings {
    /**
     * Declaration order fixes the ordinals that toIntArray stores, so inserting or moving a
     * constant changes what previously stored arrays decode to.
     */
    AMELIA_ANC_0FF(R.string.off, 0, R.drawable.ic_anc_off),
    AMELIA_ANC_0N(R.string.on, 1, R.drawable.ic_anc_on),
    AMELIA_ANC_AMBIENT(R.string.ANC_MODE_AMBIENT, 2, R.drawable.ic_ambient),
    AMELIA_ANC_AMBIENT_FF(R.string.ANC_MODE_AMBIENT, 0xFF, R.drawable.ic_ambient),
    OPUS_ANC_OFF(R.string.off, 0, R.drawable.ic_anc_off),
    OPUS_ANC_ON(R.string.on, 1, R.drawable.ic_anc_on),
    SAMANTHA_ANC_OFF(R.string.off, 0, R.drawable.ic_anc_off),
    SAMANTHA_ANC_ON(R.string.on, 1, R.drawable.ic_anc_on),
    SAMANTHA_ANC_AMBIENT(R.string.ANC_MODE_AMBIENT, 2, R.drawable.ic_ambient),
    MABEL_ANC_OFF(R.string.off, 0, R.drawable.ic_anc_off),
    MABEL_ANC_ON(R.string.on, 1, R.drawable.ic_anc_on),
    /**
     * This constant is ordinal 11 with value 0xFF, so toIntArray([MABEL_ANC_AMBIENT]) gives [11],
     * not [255].
     */
    MABEL_ANC_AMBIENT(R.string.ANC_MODE_AMBIENT, 0xFF, R.drawable.ic_ambient),
    /**
     * The numbered Mabel ON levels carry values 1 to 10 and ordinals 12 to 21; MABEL_ANC_0N_ONE
     * shares value 1 with MABEL_ANC_0N.
     */
    MABEL_ANC_0N_ONE(R.string.on, 1, R.drawable.ic_anc_on),
    MABEL_ANC_0N_TWO(R.string.on, 2, R.drawable.ic_anc_on),
    MABEL_ANC_0N_THREE(R.string.on, 3, R.drawable.ic_anc_on),
    MABEL_ANC_0N_FOUR(R.string.on, 4, R.drawable.ic_anc_on),
    MABEL_ANC_0N_FIVE(R.string.on, 5, R.drawable.ic_anc_on),
    MABEL_ANC_0N_SIX(R.string.on, 6, R.drawable.ic_anc_on),
    MABEL_ANC_0N_SEVEN(R.string.on, 7, R.drawable.ic_anc_on),
    MABEL_ANC_0N_EIGHT(R.string.on, 8, R.drawable.ic_anc_on),
    MABEL_ANC_0N_NINE(R.string.on, 9, R.drawable.ic_anc_on),
    MABEL_ANC_0N_TEN(R.string.on, 10, R.drawable.ic_anc_on);


    public int resourceName;
    public int value;
    public int resIcon;

    AncSettings(int _resourceName, int _value, int _resicon) {
        resIcon = _resicon;
        resourceName = _resourceName;
        value = _value;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    public static int[] toIntArray(List<AncSettings> list) {
        if (list != null && !list.isEmpty()) {
            int[] returnToArray = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                returnToArray[i] = list.get(i).ordinal();
            }
            return returnToArray;
        }
        return null;
    }

    /**
     * Entries must be ordinals 0 to 21; anything else throws ArrayIndexOutOfBoundsException.
     */
    public static List<AncSettings> getByOrdinalArray(int[] ints) {
        if (ints != null && ints.length > 0) {
            List<AncSettings> list = new ArrayList<>();
            for (int i = 0; i < ints.length; i++) {
                list.add(AncSettings.values()[ints[i]]);
            }
            return list;
        }
        return null;
    }

}
