/*
 * Lists the microphone EQ presets, each pairing a string resource, a device value, a preset array,
 * an icon and two category fields that every constant sets to -1. DEFAULT and CUSTOM are general
 * entries, and the ODESSA_PT1R constants are device-specific. The static helpers convert lists of
 * constants to and from ordinal arrays, so the stored numbers are positions in this declaration,
 * not the value field.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum MicEqSettings {
    DEFAULT(R.string.eq_default, 0, new int[0], R.drawable.ic_eq_default,-1,-1),
    /**
     * CUSTOM alone reuses the preset array from EQSettings.EqConstants; every other constant
     * passes an empty array.
     */
    CUSTOM(R.string.custom, 255, EQSettings.EqConstants.THX, R.drawable.ic_eq_custom,-1,-1),
    ODESSA_PT1R_DEFAULT(R.string.eq_default, 0, new int[0], R.drawable.ic_mic_eq_default,-1,-1),
    ODESSA_PT1R_BOOST(R.string.eq_mic_boost, 1, new int[0], R.drawable.ic_mic_eq_boost,-1,-1),
    ODESSA_PT1R_BROADCAST(R.string.eq_broadcast, 2, new int[0], R.drawable.ic_mic_eq_broadcast,-1,-1),
    ODESSA_PT1R_CONFERENCE(R.string.eq_conference, 3, new int[0], R.drawable.ic_mic_eq_conference,-1,-1),
    ODESSA_PT1R_CUSTOM(R.string.custom, 255, new int[0], R.drawable.ic_mic_eq_custom,-1,-1);

    public final int catId;
    public final int catName;
    public final int icon;
    public final int resourceName;
    public final int value;
    public final int[] presets;

    /**
     * The arguments run resource, value, presets, icon, catId, catName, which is not the order the
     * fields are declared in.
     */
    MicEqSettings(int resource, int value, int[] presets, int icon, int catId, int catName) {
        this.resourceName = resource;
        this.value = value;
        this.presets = presets;
        this.icon = icon;
        this.catId = catId;
        this.catName = catName;
    }

    /**
     * ODESSA_PT1R_CUSTOM also has value 255, so it counts as custom too.
     */
    public static boolean isCustom(int value) {
        return CUSTOM.value == value;
    }

    /**
     * Null or empty input gives null, not an empty list, and an ordinal outside 0 to 6 throws.
     */
    public static List<MicEqSettings> getByOrdinalArray(int[] value) {
        if (value != null && value.length > 0) {
            ArrayList<MicEqSettings> elements = new ArrayList<>();
            for (int mic : value) {
                elements.add(values()[mic]);
            }
            return elements;
        } else {
            return null;
        }
    }

    /**
     * Writes ordinals, not values: ODESSA_PT1R_BOOST becomes 3 although its value is 1.
     */
    public static int[] toIntArray(List<MicEqSettings> value) {
        if (value != null && !value.isEmpty()) {
            int[] ret = new int[value.size()];
            for (int i = 0; i < value.size(); i++) {
                ret[i] = value.get(i).ordinal();
            }
            return ret;
        } else {
            return null;
        }
    }

}
