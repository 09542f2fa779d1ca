/*
 * Converts an int array to an ObjectBox String column of comma-separated decimals and back.
 * Writing puts a comma before every value and drops the first character, so {3,14,7} becomes
 * ",3,14,7" and then "3,14,7"; reading splits on commas and parses each piece. A null or empty
 * array is stored as "", which reads back as null.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import io.objectbox.converter.PropertyConverter;

public class ArrayIntegerTypeConverter implements PropertyConverter<int[],String> {
    @Override
    public int[] convertToEntityProperty(String databaseValue) {
        Log.e("converter",this.getClass().getName() + "converting:"+databaseValue);
        try {
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            String[] multipleByteValue = databaseValue.split(",");
            int multipleByte[] = new int[multipleByteValue.length];
            for (int i = 0; i < multipleByteValue.length; i++) {
                multipleByte[i] = Integer.parseInt(multipleByteValue[i]);
            }
            return multipleByte;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public String convertToDatabaseValue(int[] entityProperty) {
        if(entityProperty == null ||entityProperty.length==0)
            return "";

        StringBuffer valueBuffer = new StringBuffer();
        for (int i = 0; i < entityProperty.length; i++) {
            valueBuffer.append(",");
            valueBuffer.append(entityProperty[i]);
        }

        if (entityProperty.length > 0) {
            return valueBuffer.toString().substring(1);
        } else {
            return "";
        }
    }
}
