/*
 * Lists the two output sources, soundbar and headset, each with a name resource, a value of 0 or 1
 * and an icon. getByBoolean maps a flag onto those values, getString resolves the name through a
 * Context, and the ordinal helpers convert lists to and from int arrays.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum OutputSourceSettings {
    SOUNDBAR(R.string.soundbar, 0, R.drawable.ic_soundbar),HEADSET(R.string.headset, 1, R.drawable.ic_headset_v2),;;

    public int resourceName;
    public int value;
    public int resIcon;
    OutputSourceSettings(int name, int value, int resIcon) {
        this.resourceName = name;
        this.value = value;
        this.resIcon = resIcon;
    }

    /**
     * Compares against 1 for true and 0 for false, so true gives HEADSET and false gives SOUNDBAR;
     * null comes back only if no constant has the matching value.
     */
    public static OutputSourceSettings getByBoolean(boolean value) {
        for (OutputSourceSettings os:OutputSourceSettings.values()) {
            if (os.value == ((value) ? 1 : 0)) return os;
        }

        return null;
    }

    /**
     * Resolves the name resource through the given Context, which must not be null.
     */
    public String getString(Context cxt) {
        return cxt.getString(resourceName);
    }



    /**
     * Null or empty arrays give null, and each entry must be 0 or 1.
     */
    public static List<OutputSourceSettings> getByOrdinalArray(int value[]) {
        if (value != null && value.length > 0) {
            ArrayList<OutputSourceSettings> elements = new ArrayList<OutputSourceSettings>();
            for(int modes : value) {
                elements.add(values()[modes]);
            }
            return elements;
        } else {
            return null;
        }
    }

    /**
     * Writes ordinals; for these constants ordinals and values coincide, so HEADSET becomes 1.
     */
    public static int[] toIntArray(List<OutputSourceSettings> value) {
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
