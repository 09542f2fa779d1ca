/*
 * Lists timeout choices in groups, one group per name prefix, each constant holding a label string
 * resource, an int value and a short label resource. Most groups store minutes in value, but the
 * KITTY group stores step numbers, so value must be read together with the constant's group.
 * getByOrdinalArray and toIntArray convert between constant lists and int arrays of ordinals.
 * Those ordinals span all 56 constants across groups, so inserting or reordering constants changes
 * what a stored array decodes to.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum TimeoutSettings {
    /**
     * OPUS values are minutes, with 0 meaning never; every group except KITTY follows this
     * pattern.
     */
    OPUS_NEVER(R.string.never, 0, R.string.never),
    OPUS_5MIN(R.string.after_5_minutes, 5, R.string.after_5_minutes),
    OPUS_15MIN(R.string.after_15_minutes, 15, R.string.after_15_minutes),
    OPUS_30MIN(R.string.after_30_minutes, 30, R.string.after_30_minutes),
    OPUS_45MIN(R.string.after_45_minutes, 45, R.string.after_45_minutes),
    OPUS_60MIN(R.string.after_1_hour, 60, R.string.after_1_hour),
    /**
     * KITTY values are step indexes, not minutes: KITTY_15MIN stores 2 even though its label is
     * the 15 minute string.
     */
    KITTY_NEVER(R.string.never, 0, R.string.never),
    KITTY_5MIN(R.string.after_5_minutes, 1, R.string.after_5_minutes),
    KITTY_15MIN(R.string.after_15_minutes, 2, R.string.after_15_minutes),
    KITTY_30MIN(R.string.after_30_minutes, 3, R.string.after_30_minutes),
    KITTY_45MIN(R.string.after_45_minutes, 4, R.string.after_45_minutes),
    KITTY_60MIN(R.string.after_1_hour, 5, R.string.after_1_hour),
    SAMANTHA_T2_NEVER(R.string.never, 0, R.string.never),
    SAMANTHA_T2_5MIN(R.string.after_5_minutes, 5, R.string.after_5_minutes),
    SAMANTHA_T2_15MIN(R.string.after_15_minutes, 15, R.string.after_15_minutes),
    SAMANTHA_T2_30MIN(R.string.after_30_minutes, 30, R.string.after_30_minutes),
    SAMANTHA_T2_45MIN(R.string.after_45_minutes, 45, R.string.after_45_minutes),
    SAMANTHA_T2_60MIN(R.string.after_1_hour, 60, R.string.after_1_hour),
    HAMMERHEADT3_NEVER(R.string.never, 0, R.string.never),
    HAMMERHEADT3_5MIN(R.string.after_5_minutes, 5, R.string.after_5_minutes),
    HAMMERHEADT3_15MIN(R.string.after_15_minutes, 15, R.string.after_15_minutes),
    HAMMERHEADT3_30MIN(R.string.after_30_minutes, 30, R.string.after_30_minutes),
    HAMMERHEADT3_45MIN(R.string.after_45_minutes, 45, R.string.after_45_minutes),
    HAMMERHEADT3_60MIN(R.string.after_1_hour, 60, R.string.after_1_hour),
    HAMMERHEAD_T1V2_NEVER(R.string.never, 0, R.string.never),
    HAMMERHEAD_T1V2_5MIN(R.string.after_5_minutes, 5, R.string.after_5_minutes),
    HAMMERHEAD_T1V2_15MIN(R.string.after_15_minutes, 15, R.string.after_15_minutes),
    HAMMERHEAD_T1V2_30MIN(R.string.after_30_minutes, 30, R.string.after_30_minutes),
    HAMMERHEAD_T1V2_45MIN(R.string.after_45_minutes, 45, R.string.after_45_minutes),
    HAMMERHEAD_T1V2_60MIN(R.string.after_1_hour, 60, R.string.after_1_hour),
    HAMMERHEAD_T2V2_HS_NEVER(R.string.never, 0, R.string.never),
    HAMMERHEAD_T2V2_HS_5MIN(R.string.after_5_minutes, 5, R.string.after_5_minutes),
    HAMMERHEAD_T2V2_HS_15MIN(R.string.after_15_minutes, 15, R.string.after_15_minutes),
    HAMMERHEAD_T2V2_HS_30MIN(R.string.after_30_minutes, 30, R.string.after_30_minutes),
    HAMMERHEAD_T2V2_HS_45MIN(R.string.after_45_minutes, 45, R.string.after_45_minutes),
    HAMMERHEAD_T2V2_HS_60MIN(R.string.after_1_hour, 60, R.string.after_1_hour),
    /**
     * NOA and NOA_T3 have no 5 minute or 1 hour entries, so each has four constants instead of
     * six.
     */
    NOA_NEVER(R.string.never, 0, R.string.never),
    NOA_15MIN(R.string.after_15_minutes, 15, R.string.after_15_minutes),
    NOA_30MIN(R.string.after_30_minutes, 30, R.string.after_30_minutes),
    NOA_45MIN(R.string.after_45_minutes, 45, R.string.after_45_minutes),
    NOA_T3_NEVER(R.string.never, 0, R.string.never),
    NOA_T3_15MIN(R.string.after_15_minutes, 15, R.string.after_15_minutes),
    NOA_T3_30MIN(R.string.after_30_minutes, 30, R.string.after_30_minutes),
    NOA_T3_45MIN(R.string.after_45_minutes, 45, R.string.after_45_minutes),
    SIMONE_NEVER(R.string.never, 0, R.string.never),
    SIMONE_5MIN(R.string.after_5_minutes, 5, R.string.after_5_minutes),
    SIMONE_15MIN(R.string.after_15_minutes, 15, R.string.after_15_minutes),
    SIMONE_30MIN(R.string.after_30_minutes, 30, R.string.after_30_minutes),
    SIMONE_45MIN(R.string.after_45_minutes, 45, R.string.after_45_minutes),
    SIMONE_60MIN(R.string.after_1_hour, 60, R.string.after_1_hour),
    ODESSA_NEVER(R.string.never, 0, R.string.never),
    ODESSA_5MIN(R.string.after_5_minutes, 5, R.string.after_5_minutes),
    ODESSA_15MIN(R.string.after_15_minutes, 15, R.string.after_15_minutes),
    ODESSA_30MIN(R.string.after_30_minutes, 30, R.string.after_30_minutes),
    ODESSA_45MIN(R.string.after_45_minutes, 45, R.string.after_45_minutes),
    ODESSA_60MIN(R.string.after_1_hour, 60, R.string.after_1_hour);


    /**
     * String resource id for the full label; getString resolves it against a Context.
     */
    public int resourceName;
    /**
     * Minutes for most groups, a step index 0 to 5 for KITTY; 0 means never in every group.
     */
    public int value;
    /**
     * Holds the same resource id as resourceName in every constant.
     */
    public int resourceShortName;

    TimeoutSettings(int resourceName, int value, int resourceShortName) {
        this.resourceName = resourceName;
        this.value = value;
        this.resourceShortName = resourceShortName;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }


    /**
     * Utility method to parse the given int array to the {@link TimeoutSettings} values it represents
     *
     * @param ordinalArray the ordinal array to parse
     * @return the list of values that the ordinal array represents
     */
    public static List<TimeoutSettings> getByOrdinalArray(final int[] ordinalArray) {
        // A null or empty array returns null rather than an empty list, so callers must check for
        // null.
        if (ordinalArray != null && ordinalArray.length > 0) {
            List<TimeoutSettings> aancSettingsList = new ArrayList<>();
            TimeoutSettings[] anccSettingsValues = values();
            for (int i = 0; i < ordinalArray.length; i++) {
                // Each entry indexes the whole values() array across all groups, e.g. 0 gives
                // OPUS_NEVER and 6 gives KITTY_NEVER. An index outside 0 to 55 throws
                // ArrayIndexOutOfBoundsException.
                aancSettingsList.add(anccSettingsValues[ordinalArray[i]]);
            }
            return aancSettingsList;
        }

        return null;
    }

    /**
     * Inverse of getByOrdinalArray: [KITTY_5MIN, NOA_30MIN] gives {7, 38}. The result holds
     * ordinals rather than value, so it round-trips only through getByOrdinalArray; null or empty
     * input gives null.
     */
    public static int[] toIntArray(List<TimeoutSettings> quickSettingsList) {
        if (quickSettingsList != null && !quickSettingsList.isEmpty()) {
            int size = quickSettingsList.size();
            int[] ordinalArray = new int[size];
            for (int i = 0; i < quickSettingsList.size(); i++) {
                TimeoutSettings qs = quickSettingsList.get(i);
                ordinalArray[i] = qs.ordinal();
            }
            return ordinalArray;
        }

        return null;
    }
}
