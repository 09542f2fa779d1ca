/*
 * Encodes a list of GamingModeSettings as comma-separated enum ordinals in a single string column
 * and decodes it again for ObjectBox. The decoded list follows the stored order and keeps
 * duplicates, and constants are identified only by their position in the enum.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.GamingModeSettings;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class GamingModeSettingsTypeConverter implements PropertyConverter<List<GamingModeSettings>, String> {
    @Override
    public String convertToDatabaseValue(List<GamingModeSettings> entityProperty) {

        if (null != entityProperty && entityProperty.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (GamingModeSettings  autoPauseSettings : entityProperty) {
                sb.append(",");
                sb.append(autoPauseSettings.ordinal());
            }
            // For ordinals 0 and 1 the buffer reads ",0,1"; substring(1) yields "0,1".
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    public List<GamingModeSettings> convertToEntityProperty(String databaseValue) {
        Log.e("riley", getClass().getName() + "converting:" + databaseValue);
        try {
            if (TextUtils.isEmpty(databaseValue))
                return null;

            String[] intArray = databaseValue.split(",");
            int[] values = new int[intArray.length];
            ArrayList<GamingModeSettings> ChipTypes = new ArrayList<>();
            for (int i = 0; i < intArray.length; i++) {
                if (!TextUtils.isEmpty(intArray[i])) {
                    values[i] = Integer.parseInt(intArray[i]);
                    GamingModeSettings[] ts = GamingModeSettings.values();
                    // Only ordinals 0 and 1 can match, since just the first two constants are
                    // compared; the enum must have at least two.
                    for (int j = 0; j < 2; j++) {
                        GamingModeSettings t = ts[j];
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
