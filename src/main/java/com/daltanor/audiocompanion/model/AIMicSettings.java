/*
 * Lists the three AI mic levels, each pairing a display string resource with a device value. Also
 * converts lists of them to and from int arrays of ordinals; both converters return null for null
 * or empty input.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum AIMicSettings {
    OFF(R.string.ai_mic_off, 0x0),
    LOW(R.string.ai_mic_low, 0x1),
    HIGH(R.string.ai_mic_High, 0x2);

    public int resource;
    public int value;

    AIMicSettings(int resource, int value) {
        this.resource = resource;
        this.value = value;
    }

    /**
     * Maps each entry through getValueByOrdinal, which throws ArrayIndexOutOfBoundsException for
     * anything outside 0 to 2.
     */
    public static List<AIMicSettings> getByOrdinalArray(int[] input) {
        if (input != null && input.length > 0) {
            List<AIMicSettings> aiMicSettings = new ArrayList<>();
            for (int i = 0; i < input.length; i++) {
                aiMicSettings.add(AIMicSettings.getValueByOrdinal(input[i]));
            }
            return aiMicSettings;
        }
        return null;
    }

    public static AIMicSettings getValueByOrdinal(int ordinal) {
        return AIMicSettings.values()[ordinal];
    }

    /**
     * Stores ordinals, not value; the two coincide here, so [LOW, HIGH] becomes [1, 2].
     */
    public static int[] toIntArray(List<AIMicSettings> input) {
        if (input != null && input.size() > 0) {
            int[] values = new int[input.size()];
            for (int i = 0; i < input.size(); i++) {
                values[i] = input.get(i).ordinal();
            }
            return values;
        }
        return null;
    }

}
