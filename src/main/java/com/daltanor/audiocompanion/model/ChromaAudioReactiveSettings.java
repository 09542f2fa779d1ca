/*
 * Models an on/off choice for audio-reactive lighting, each constant pairing a label string
 * resource with a value of 1 or 0. getByBoolean picks a constant by that value. The array helpers
 * turn a list of constants into ordinals and back, so a selection can be stored as ints and
 * restored.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum ChromaAudioReactiveSettings {
    ON(R.string.audio_reactive_desc, 1),
    OFF(R.string.off, 0);

    public int value;

    public int resourceName;

    ChromaAudioReactiveSettings(int resourceName, int value) {
        this.resourceName = resourceName;
        this.value = value;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    /**
     * true yields ON (value 1) and false yields OFF (value 0), so with both values declared the
     * null fallback is not reached.
     */
    public static ChromaAudioReactiveSettings getByBoolean(boolean isOn) {
        for (ChromaAudioReactiveSettings item : ChromaAudioReactiveSettings.values()) {
            if (item.value == (isOn ? 1 : 0)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Each int indexes values(), so entries must be ordinals (0 for ON, 1 for OFF), not the value
     * field. Null or empty input returns null rather than an empty list.
     */
    public static List<ChromaAudioReactiveSettings> getByOrdinalArray(int[] modes) {
        if (modes == null || modes.length <= 0) {
            return null;
        }
        List<ChromaAudioReactiveSettings> list = new ArrayList<>();
        for (int i = 0; i < modes.length; i++) {
            list.add(values()[modes[i]]);
        }
        return list;
    }

    /**
     * Stores ordinals, so [OFF, ON] becomes {1, 0}. A null or empty list gives null.
     */
    public static int[] toIntArray(List<ChromaAudioReactiveSettings> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int[] ints = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ints[i] = list.get(i).ordinal();
        }
        return ints;
    }
}
