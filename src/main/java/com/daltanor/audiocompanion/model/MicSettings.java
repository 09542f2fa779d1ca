/*
 * Lists the four microphone features, each with a string resource and a value equal to its ordinal
 * (0 to 3). The helpers convert lists of them to and from ordinal arrays.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum MicSettings {
    BOOST(R.string.mic_boost, 0),
    EQ(R.string.mic_eq, 1),
    DCR(R.string.mic_dcr, 2),
    NOISE_REDUCTION(R.string.mic_noise_reduction, 3);

    public int resource;
    public int value;

    MicSettings(int resource, int value) {
        this.resource = resource;
        this.value = value;
    }

    /**
     * Null or empty input yields null, and each entry must be a valid ordinal.
     */
    public static List<MicSettings> getByOrdinalArray(int value[]) {
        if (value != null && value.length > 0 ) {
            ArrayList<MicSettings> elements = new ArrayList<>();
            for(int mic : value) {
                elements.add(getValueByOrdinal(mic));
            }
            return elements;
        } else {
            return null;
        }
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for anything outside 0 to 3.
     */
    public static MicSettings getValueByOrdinal(int ordinal) {
        return values()[ordinal];
    }

    /**
     * Null or empty lists yield null; EQ, for example, is stored as 1.
     */
    public static int[] toIntArray(List<MicSettings> value) {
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
