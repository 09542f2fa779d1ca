package com.daltanor.audiocompanion.model.dbconverters;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import io.objectbox.converter.PropertyConverter;

//One property to be saved to database should implements PropertyConvertor 1 means the property type, 2 means the type should be saved to database
public class ByteArrayTypeConverter implements PropertyConverter<byte[],String> {
    @Override
    public byte[] convertToEntityProperty(String databaseValue) {
        Log.e("converter",this.getClass().getName() + "converting:"+databaseValue);
        try {
            // Null or empty text loads as null, matching how empty arrays are stored as "".
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            return Base64.decode(databaseValue,Base64.DEFAULT);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public String convertToDatabaseValue(byte[] entityProperty) {
        if(entityProperty ==null|| entityProperty.length==0)
            return "";
        try {
            // DEFAULT flags add line breaks to long output, and decode with the same flags accepts
            // them.
            return new String(Base64.encode(entityProperty, Base64.DEFAULT));
        }catch (Exception e){
            return "";
        }
    }
}
