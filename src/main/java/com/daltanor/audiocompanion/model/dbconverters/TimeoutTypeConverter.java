/*
 * Serializes a list of TimeoutSettings for ObjectBox as a comma-separated string of enum ordinals
 * and parses it back to the same list, with order and duplicates intact. Saved values depend on
 * the constants keeping their enum positions.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.TimeoutSettings;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class TimeoutTypeConverter implements PropertyConverter<List<TimeoutSettings>, String> {
    @Override
    public String convertToDatabaseValue(List<TimeoutSettings> entityProperty) {

        if (null != entityProperty && entityProperty.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (TimeoutSettings  tmtype : entityProperty) {
                sb.append(",");
                sb.append(tmtype.ordinal());
            }
            // Ordinals 10 and 25 produce ",10,25", which substring(1) turns into "10,25".
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    public List<TimeoutSettings> convertToEntityProperty(String databaseValue) {
        Log.e("riley", getClass().getName() + "converting:" + databaseValue);
        try {
            if (TextUtils.isEmpty(databaseValue))
                return null;

            String[] intArray = databaseValue.split(",");
            int[] values = new int[intArray.length];
            ArrayList<TimeoutSettings> tmtypes = new ArrayList<>();
            for (int i = 0; i < intArray.length; i++) {
                if (!TextUtils.isEmpty(intArray[i])) {
                    values[i] = Integer.parseInt(intArray[i]);
                    TimeoutSettings[] ts = TimeoutSettings.values();
                    // Looks through the first 50 constants, so the enum needs at least 50 and only
                    // ordinals 0 to 49 can match.
                    for (int j = 0; j < 50; j++) {
                        TimeoutSettings t = ts[j];
                        if (t.ordinal() == values[i])
                            tmtypes.add(t);
                    }
                }
            }

            return tmtypes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a caught exception, such as one from a non-numeric token, so malformed
        // input gives null rather than a partial list.
        return null;
    }
}
