/*
 * Lists lighting modes for several device families: the generic CHROMA_ set, T3_ and NOA_. Each
 * constant carries a label string resource, an icon drawable (0 when none), a mode value and a
 * default flag. Families reuse values with different meanings: 3 is static for T3 but spectrum for
 * NOA, so a value alone does not identify a constant. Lists convert to ordinal arrays and back for
 * storage.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum ChromaSettings {
    /**
     * CHROMA_NOT_INSTALLED uses -1 and CHROMA_ON uses 255, outside the 0 to 5 range of the other
     * generic modes.
     */
    CHROMA_NOT_INSTALLED(R.string.not_installed, 0, -1, false),
    CHROMA_OFF(R.string.off, 0, 0, false),
    CHROMA_SPECTRUM(R.string.spectrum, 0, 1, false),
    CHROMA_BREATHING(R.string.breathing, 0, 2, false),
    CHROMA_STATIC(R.string.static_effect, 0, 3, true),
    CHROMA_AUDIO_REACTIVE(R.string.audio_meter, 0, 4, false),
    CHROMA_ON(R.string.on, 0, 255, false),
    CHROMA_STREAM(R.string.chroma_stream, 0, 5, false),
    T3_CHROMA_OFF(R.string.off, R.drawable.ic_small_ths, 0, false),
    T3_CHROMA_STATIC(R.string.static_effect, R.drawable.ic_lighting_static, 3, true),
    T3_CHROMA_BREATHING(R.string.breathing, R.drawable.ic_lighting_breathing, 2, false),
    NOA_CHROMA_OFF(R.string.off, R.drawable.ic_breathing_effect, 0, false),
    NOA_CHROMA_STATIC(R.string.static_effect, R.drawable.ic_breathing_effect, 1, false),
    NOA_CHROMA_BREATHING(R.string.breathing, R.drawable.ic_breathing_effect, 2, false),
    NOA_CHROMA_SPECTRUM(R.string.spectrum, R.drawable.ic_breathing_effect, 3, true),
    NOA_CHROMA_WAVE(R.string.effect_wave, R.drawable.ic_breathing_effect, 4, false);

    public int resourceName;
    public int value;
    public int resourceIcon;
    /**
     * Exactly one constant per family sets this: CHROMA_STATIC, T3_CHROMA_STATIC and
     * NOA_CHROMA_SPECTRUM.
     */
    public boolean isDeFault;

    ChromaSettings(int resourceName, int resourceIcon, int value, boolean isDeFault) {
        this.resourceName = resourceName;
        this.value = value;
        this.resourceIcon = resourceIcon;
        this.isDeFault = isDeFault;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    /**
     * Ordinals count declaration order across all families, so {8, 9} gives [T3_CHROMA_OFF,
     * T3_CHROMA_STATIC]. Inserting or reordering constants changes what stored arrays decode to.
     * Null or empty input returns null.
     */
    public static List<ChromaSettings> getByOrdinalArray(int[] modes) {
        if (modes == null || modes.length <= 0) {
            return null;
        }
        List<ChromaSettings> list = new ArrayList<>();
        for (int i = 0; i < modes.length; i++) {
            list.add(values()[modes[i]]);
        }
        return list;
    }

    /**
     * Writes ordinals, not the value field, so T3_CHROMA_STATIC becomes 9 rather than 3. A null or
     * empty list gives null.
     */
    public static int[] toIntArray(List<ChromaSettings> list) {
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
