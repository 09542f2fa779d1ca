/*
 * Persists a list of LanguageSettings through ObjectBox as a comma-separated string of enum
 * ordinals and reads it back in the same order, duplicates included. Null and empty lists both
 * become "", which reads back as null.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.LanguageSettings;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingsTypeConverter implements PropertyConverter<List<LanguageSettings>, String> {
    @Override
    public String convertToDatabaseValue(List<LanguageSettings> entityProperty) {

        if (null != entityProperty && entityProperty.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (LanguageSettings ltype : entityProperty) {
                sb.append(",");
                sb.append(ltype.ordinal());
            }
            // Ordinals 4 and 11 give ",4,11", then "4,11" once the first comma is removed.
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    public List<LanguageSettings> convertToEntityProperty(String databaseValue) {
        Log.e("riley", getClass().getName() + "converting:" + databaseValue);
        try {
            if (TextUtils.isEmpty(databaseValue))
                return null;

            String[] intArray = databaseValue.split(",");
            int[] values = new int[intArray.length];
            ArrayList<LanguageSettings> ltypes = new ArrayList<>();
            for (int i = 0; i < intArray.length; i++) {
                if (!TextUtils.isEmpty(intArray[i])) {
                    // A token that is not an integer throws here, and the catch below then makes
                    // the whole result null.
                    values[i] = Integer.parseInt(intArray[i]);
                    LanguageSettings[] ts = LanguageSettings.values();
                    // Compares against the first 29 constants only, so the enum needs at least 29
                    // and ordinals above 28 are dropped.
                    for (int j = 0; j < 29; j++) {
                        LanguageSettings t = ts[j];
                        if (t.ordinal() == values[i])
                            ltypes.add(t);
                    }
                }
            }

            return ltypes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
