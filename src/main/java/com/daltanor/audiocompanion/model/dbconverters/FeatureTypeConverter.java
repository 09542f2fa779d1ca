/*
 * Saves a list of Features as one comma-separated string of ordinals and rebuilds the list from
 * that string when ObjectBox loads the entity. The textual form ties saved data to the order of
 * the enum's constants.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.Features;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class FeatureTypeConverter implements PropertyConverter<List<Features>, String> {
    @Override
    public String convertToDatabaseValue(List<Features> entityProperty) {

        // A null or empty list falls through to "", and reading "" returns null.
        if (null != entityProperty && entityProperty.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (Features ft : entityProperty) {
                sb.append(",");
                sb.append(ft.ordinal());
            }
            // Each ordinal is preceded by a comma, so for ordinals 2 and 7 the buffer is ",2,7"
            // and the result "2,7".
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    public List<Features> convertToEntityProperty(String databaseValue) {
        Log.e("riley", getClass().getName() + "converting:" + databaseValue);
        try {
            if (TextUtils.isEmpty(databaseValue))
                return null;

            String[] intArray = databaseValue.split(",");
            int[] values = new int[intArray.length];
            ArrayList<Features> ChipTypes = new ArrayList<>();
            for (int i = 0; i < intArray.length; i++) {
                if (!TextUtils.isEmpty(intArray[i])) {
                    values[i] = Integer.parseInt(intArray[i]);
                    Features[] ts = Features.values();
                    // Needs at least 38 constants; a stored ordinal of 38 or more finds no match
                    // and is left out.
                    for (int j = 0; j < 38; j++) {
                        Features t = ts[j];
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
