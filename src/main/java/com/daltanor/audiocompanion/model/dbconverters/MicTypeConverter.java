/*
 * Converts a list of MicSettings to a comma-separated string of ordinals for one database column,
 * and parses such a string back into the list for ObjectBox. Stored numbers stay valid only while
 * the enum keeps its constant order.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.MicSettings;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class MicTypeConverter implements PropertyConverter<List<MicSettings>, String> {
    @Override
    public String convertToDatabaseValue(List<MicSettings> entityProperty) {

        if (null != entityProperty && entityProperty.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (MicSettings mictype : entityProperty) {
                sb.append(",");
                sb.append(mictype.ordinal());
            }
            // A list holding ordinals 1, 3 and 1 becomes ",1,3,1" and then "1,3,1"; order and
            // repeats are kept.
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    public List<MicSettings> convertToEntityProperty(String databaseValue) {
        Log.e("riley", getClass().getName() + "converting:" + databaseValue);
        try {
            // Empty or null input yields null, not an empty list.
            if (TextUtils.isEmpty(databaseValue))
                return null;

            String[] intArray = databaseValue.split(",");
            int[] values = new int[intArray.length];
            ArrayList<MicSettings> mictypes = new ArrayList<>();
            for (int i = 0; i < intArray.length; i++) {
                if (!TextUtils.isEmpty(intArray[i])) {
                    values[i] = Integer.parseInt(intArray[i]);
                    MicSettings[] ts = MicSettings.values();
                    // Checks the first four constants, so the enum must have at least four and
                    // only ordinals 0 to 3 are recognised.
                    for (int j = 0; j < 4; j++) {
                        MicSettings t = ts[j];
                        if (t.ordinal() == values[i])
                            mictypes.add(t);
                    }
                }
            }

            return mictypes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
