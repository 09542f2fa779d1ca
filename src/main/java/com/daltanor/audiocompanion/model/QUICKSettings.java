/*
 * Enumerates three quick settings choices, each with a label string resource, a description
 * resource and an int value. getByBoolean maps a boolean to the constant whose value is 1 or 0.
 * The two array helpers convert between lists of constants and int arrays of their ordinals, so a
 * stored array decodes correctly only while the constant order stays the same.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum QUICKSettings {
    /**
     * Uses -1 in place of a description resource id.
     */
    OFF(R.string.off, -1, 0),
    GAMING_MODE_ON_QC_OFF(R.string.gaming_mode, R.string.gaming_mode_des, 1),
    QC_ON_GAMING_MODE_OFF(R.string.quick_connect, R.string.quick_connect, 2);

    public int resourceName;
    public int resourceNameDes;
    public int value;

    QUICKSettings(int resourceName, int resourceNameDes, int value) {
        this.resourceName = resourceName;
        this.resourceNameDes = resourceNameDes;
        this.value = value;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    /**
     * Matches on value: true finds GAMING_MODE_ON_QC_OFF (value 1) and false finds OFF (value 0).
     * QC_ON_GAMING_MODE_OFF (value 2) can never be returned from here.
     */
    public static QUICKSettings getByBoolean(boolean value) {
        QUICKSettings[] qckSettingsArray = values();
        for (QUICKSettings qs : qckSettingsArray) {
            if (qs.value == (value ? 1 : 0)) {
                return qs;
            }
        }
        return null;
    }

    /**
     * Utility method to parse the given int array to the {@link QUICKSettings} values it represents
     *
     * @param ordinalArray the ordinal array to parse
     * @return the list of values that the ordinal array represents
     */
    public static List<QUICKSettings> getByOrdinalArray(final int[] ordinalArray) {
        if (ordinalArray != null && ordinalArray.length > 0) {
            List<QUICKSettings> qsList = new ArrayList<>();
            QUICKSettings[] qsValues = values();
            for (int i = 0; i < ordinalArray.length; i++) {
                // Each int indexes values() directly, so an entry outside 0 to 2 throws
                // ArrayIndexOutOfBoundsException; duplicate entries give duplicate list items.
                qsList.add(qsValues[ordinalArray[i]]);
            }
            return qsList;
        }

        return null;
    }

    /**
     * Inverse of getByOrdinalArray: [OFF, QC_ON_GAMING_MODE_OFF] gives {0, 2}. A null or empty
     * list gives null, not an empty array.
     */
    public static int[] toIntArray(List<QUICKSettings> quickSettingsList) {
        if (quickSettingsList != null && !quickSettingsList.isEmpty()) {
            int size = quickSettingsList.size();
            int[] ordinalArray = new int[size];
            for (int i = 0; i < quickSettingsList.size(); i++) {
                QUICKSettings qs = quickSettingsList.get(i);
                ordinalArray[i] = qs.ordinal();
            }
            return ordinalArray;
        }

        return null;
    }
}
