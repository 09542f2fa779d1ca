/*
 * Two-state setting, each state tied to a string resource and a numeric value, with helpers that
 * convert lists of settings to and from ordinal arrays.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum LowPowerSettings {
    LOW_POWER_OFF(R.string.off,0),
    LOW_POWER_ON(R.string.on,1);

    public int resourceName;
    public int value;

    LowPowerSettings(int resourceName, int value) {
        this.resourceName = resourceName;
        this.value = value;
    }

    public String getString(Context context)
    {
        return context.getString(resourceName);
    }

    public static List<LowPowerSettings> getByOrdinalArray(int[] data){
        // Null or empty input gives null, not an empty list.
        if(data == null || data.length <= 0)return null;
        List<LowPowerSettings> result = new ArrayList<>();
        for(int i=0;i<data.length;i++)
        {
            // Each entry is an ordinal, e.g. 1 maps to LOW_POWER_ON; a number outside 0 to 1
            // throws ArrayIndexOutOfBoundsException.
            result.add(LowPowerSettings.values()[data[i]]);
        }
        return result;
    }

    public static int[] toIntArray(List<LowPowerSettings> settings)
    {
        if(settings== null || settings.isEmpty())return null;
        int[] result = new int[settings.size()];
        for(int i=0;i<settings.size();i++)
        {
            LowPowerSettings s = settings.get(i);
            // Stores the ordinal rather than value; for these two constants both are 0 and 1.
            result[i] = s.ordinal();
        }
        return result;
    }
}
