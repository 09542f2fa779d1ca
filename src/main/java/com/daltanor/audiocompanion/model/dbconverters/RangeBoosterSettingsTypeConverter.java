/*
 * Lets ObjectBox store a list of RangeBoosterSettings as one string of comma-separated enum
 * ordinals and restore it, keeping order and duplicates. A null or empty list is written as "" and
 * comes back as null.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.RangeBoosterSettings;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class RangeBoosterSettingsTypeConverter implements PropertyConverter<List<RangeBoosterSettings>, String> {
    @Override
    public String convertToDatabaseValue(List<RangeBoosterSettings> entityProperty) {

        if (null != entityProperty && entityProperty.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (RangeBoosterSettings  RangeBoostereSettings : entityProperty) {
                sb.append(",");
                sb.append(RangeBoostereSettings.ordinal());
            }
            // With ordinals 1 and 0 the buffer holds ",1,0"; substring(1) removes the leading
            // comma to give "1,0".
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    public List<RangeBoosterSettings> convertToEntityProperty(String databaseValue) {
        Log.e("riley", getClass().getName() + "converting:" + databaseValue);
        try {
            if (TextUtils.isEmpty(databaseValue))
                return null;

            String[] intArray = databaseValue.split(",");
            int[] values = new int[intArray.length];
            ArrayList<RangeBoosterSettings> ChipTypes = new ArrayList<>();
            for (int i = 0; i < intArray.length; i++) {
                if (!TextUtils.isEmpty(intArray[i])) {
                    values[i] = Integer.parseInt(intArray[i]);
                    RangeBoosterSettings[] ts = RangeBoosterSettings.values();
                    // Just the first two constants are examined, so the enum needs at least two
                    // and a stored 2 or more is ignored.
                    for (int j = 0; j < 2; j++) {
                        RangeBoosterSettings t = ts[j];
                        if (t.ordinal() == values[i])
                            ChipTypes.add(t);
                    }
                }
            }

            return ChipTypes;
        } catch (Exception e) {
            // Parse errors are printed and swallowed, leaving the method to return null for the
            // whole column.
            e.printStackTrace();
        }
        return null;
    }
}
