/*
 * Stores a TouchFunction in an ObjectBox String column using its integer form. On write, the
 * toIntegerArray values are joined with commas. On read, the text is split, each piece is parsed,
 * and the numbers go to TouchFunction.createByInt. An empty string reads as null, and any
 * exception ends in null on read or "" on write, including a parse error or a null property.
 */
package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.model.TouchFunction;

import io.objectbox.converter.PropertyConverter;

public class TouchFunctionTypeConverter implements PropertyConverter<TouchFunction,String> {
    @Override
    public TouchFunction convertToEntityProperty(String databaseValue) {
        Log.e("converter",this.getClass().getName() + "converting:"+databaseValue);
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
            // Anything createByInt throws for the parsed numbers is also caught below and gives
            // null.
            return TouchFunction.createByInt(multipleByte);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public String convertToDatabaseValue(TouchFunction entityProperty) {
        StringBuffer valueBuffer = new StringBuffer();
        try {
            int[] touchFunctionInt=entityProperty.toIntegerArray();
            for (int i = 0; i < touchFunctionInt.length; i++) {
                valueBuffer.append(",");
                valueBuffer.append(touchFunctionInt[i]);
            }

            // An empty integer array is written as "", which reads back as null.
            if (touchFunctionInt.length > 0) {
                return valueBuffer.toString().substring(1);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
