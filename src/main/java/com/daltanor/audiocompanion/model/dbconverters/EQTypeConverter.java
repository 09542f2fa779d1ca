/*
 * Maps a list of EQSettings to a database string of comma-separated ordinals and back, as an
 * ObjectBox property converter. Reading keeps the stored order and duplicates, and stored numbers
 * are tied to each constant's position in the enum.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.EQSettings;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class EQTypeConverter implements PropertyConverter<List<EQSettings>, String> {
    @Override
    public String convertToDatabaseValue(List<EQSettings> entityProperty) {

        if (null != entityProperty && entityProperty.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (EQSettings ChipType : entityProperty) {
                sb.append(",");
                sb.append(ChipType.ordinal());
            }
            // Ordinals 5, 12 and 0 produce ",5,12,0", which becomes "5,12,0" after the leading
            // comma is cut.
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    public List<EQSettings> convertToEntityProperty(String databaseValue) {
        Log.e("riley", getClass().getName() + "converting:" + databaseValue);
        try {
            // A null or empty column gives a null list rather than an empty one.
            if (TextUtils.isEmpty(databaseValue))
                return null;

            String[] intArray = databaseValue.split(",");
            int[] values = new int[intArray.length];
            ArrayList<EQSettings> ChipTypes = new ArrayList<>();
            for (int i = 0; i < intArray.length; i++) {
                if (!TextUtils.isEmpty(intArray[i])) {
                    values[i] = Integer.parseInt(intArray[i]);
                    EQSettings[] ts = EQSettings.values();
                    // Scans the first 86 constants, so the enum needs at least that many and only
                    // ordinals 0 to 85 are recognised.
                    for (int j = 0; j < 86; j++) {
                        EQSettings t = ts[j];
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
