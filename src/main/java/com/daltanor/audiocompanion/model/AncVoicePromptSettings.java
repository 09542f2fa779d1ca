/*
 * Models a two-state voice prompt setting with label resources, a boolean lookup, and ordinal
 * array converters that return null on null or empty input.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum  AncVoicePromptSettings {
    /**
     * ON is ordinal 0 but value 1, so toIntArray([ON]) gives [0] even though the device value is
     * 1.
     */
    ON(R.string.on, 1),
    OFF(R.string.off, 0);

    public int resourceName;
    public int value;

    AncVoicePromptSettings(int _resourceName, int _value) {
        resourceName = _resourceName;
        value = _value;
    }
    public String getString(Context context) {
        return context.getString(resourceName);
    }
    /**
     * Matches true to value 1 (ON) and false to value 0 (OFF); both values exist, so the null
     * return is not reached.
     */
    public static  AncVoicePromptSettings getByBoolean(boolean _value){
        for(AncVoicePromptSettings value  :AncVoicePromptSettings.values() ){
            if( value.value == (_value?1:0)){
                return value;
            }
        }
        return null;
    }

    public static int[] toIntArray(List<AncVoicePromptSettings> list) {
        if(list == null || list.isEmpty()){
            return null;
        }
        int[] returnToArray = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            returnToArray[i] = list.get(i).ordinal();
        }
        return  returnToArray;
    }
    /**
     * Entries other than 0 and 1 throw ArrayIndexOutOfBoundsException.
     */
    public static List<AncVoicePromptSettings> getByOrdinalArray(int[] ints){
        if(ints == null || ints.length <= 0){
            return null;
        }
        List<AncVoicePromptSettings> list = new ArrayList<>();
        for (int i = 0; i < ints.length; i++) {
            list.add( AncVoicePromptSettings.values()[ints[i]]);
        }
        return list;
    }
}
