/*
 * Turns a list of AutoPauseSettings into a comma-separated string of enum ordinals for storage,
 * and turns that string back into the list. Order and repeated entries survive the round trip, but
 * an empty or null list is stored as "" and read back as null.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.AutoPauseSettings;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class AutoPauseTypeConverter implements PropertyConverter<List<AutoPauseSettings>, String> {
    @Override
    public String convertToDatabaseValue(List<AutoPauseSettings> entityProperty) {

        if (null != entityProperty && entityProperty.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (AutoPauseSettings  autoPauseSettings : entityProperty) {
                sb.append(",");
                sb.append(autoPauseSettings.ordinal());
            }
            // With ordinals 1 and 1 the buffer holds ",1,1", and dropping its first character
            // leaves "1,1".
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    public List<AutoPauseSettings> convertToEntityProperty(String databaseValue) {
        Log.e("riley", getClass().getName() + "converting:" + databaseValue);
        try {
            if (TextUtils.isEmpty(databaseValue))
                return null;

            String[] intArray = databaseValue.split(",");
            int[] values = new int[intArray.length];
            ArrayList<AutoPauseSettings> ChipTypes = new ArrayList<>();
            for (int i = 0; i < intArray.length; i++) {
                // Empty tokens, as in "0,,1", are skipped.
                if (!TextUtils.isEmpty(intArray[i])) {
                    values[i] = Integer.parseInt(intArray[i]);
                    AutoPauseSettings[] ts = AutoPauseSettings.values();
                    // Only the first two constants are checked, so a stored 2 or higher adds
                    // nothing; the enum must have at least two constants.
                    for (int j = 0; j < 2; j++) {
                        AutoPauseSettings t = ts[j];
                        if (t.ordinal() == values[i])
                            ChipTypes.add(t);
                    }
                }
            }

            return ChipTypes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
