/*
 * Stores a list of AncSettings in one database column as comma-separated enum ordinals and parses
 * that string back, keeping order and duplicates. Because ordinals are stored, reordering the
 * enum's constants changes what saved rows mean.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.AncSettings;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class ANCTypeConverter implements PropertyConverter<List<AncSettings>, String> {
    @Override
    public String convertToDatabaseValue(List<AncSettings> entityProperty) {

        if (null != entityProperty && entityProperty.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (AncSettings ancType : entityProperty) {
                sb.append(",");
                sb.append(ancType.ordinal());
            }
            // Ordinals 3 and 0 build ",3,0"; substring(1) drops the leading comma, giving "3,0".
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    public List<AncSettings> convertToEntityProperty(String databaseValue) {
        Log.e("riley", getClass().getName() + "converting:" + databaseValue);
        try {
            if (TextUtils.isEmpty(databaseValue))
                return null;

            String[] intArray = databaseValue.split(",");
            int[] values = new int[intArray.length];
            ArrayList<AncSettings> ChipTypes = new ArrayList<>();
            for (int i = 0; i < intArray.length; i++) {
                if (!TextUtils.isEmpty(intArray[i])) {
                    values[i] = Integer.parseInt(intArray[i]);
                    AncSettings[] ts = AncSettings.values();
                    // Requires at least 22 AncSettings constants; only ordinals 0 to 21 can match,
                    // so a larger stored number is dropped.
                    for (int j = 0; j < 22; j++) {
                        AncSettings t = ts[j];
                        if (t.ordinal() == values[i])
                            ChipTypes.add(t);
                    }
                }
            }

            return ChipTypes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when parsing throws, so one non-numeric token such as "3,x" makes the whole list
        // null.
        return null;
    }
}
