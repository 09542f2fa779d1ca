/*
 * Lists the face tracking states, each with a label, a device value and an icon. Also offers a
 * boolean lookup and ordinal array converters that return null on null or empty input.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum  CameraTrackerSettings {
    /**
     * Ordinals run opposite to values: FACE_DETECTED is ordinal 0 with value 2, and FACE_DISABLED
     * is ordinal 2 with value 0.
     */
    FACE_DETECTED(R.string.face_detected, 2, R.drawable.ic_tracking_on),
    FACE_NOT_DETECTED(R.string.face_not_detected, 1, R.drawable.ic_tracking_out),
    FACE_DISABLED(R.string.face_disabled, 0,R.drawable.ic_tracking_off);

    public int resourceName;
    public int value;
    public int icon;


    CameraTrackerSettings(int _resourceName, int _value, int _icon){
        resourceName = _resourceName;
        value = _value;
        icon = _icon;
    }
    public String getString(Context context) {
        return context.getString(resourceName);
    }
    /**
     * Compares only against 1 or 0, so true gives FACE_NOT_DETECTED, false gives FACE_DISABLED,
     * and FACE_DETECTED is never returned.
     */
    public static  CameraTrackerSettings getByBoolean(boolean _value){
        for(CameraTrackerSettings value  :CameraTrackerSettings.values() ){
            if( value.value == (_value?1:0)){
                return value;
            }
        }
        return null;
    }
    public static int[] toIntArray(List<CameraTrackerSettings> list) {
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
     * Entries outside 0 to 2 throw ArrayIndexOutOfBoundsException.
     */
    public static List<CameraTrackerSettings> getByOrdinalArray(int[] ints){
        if(ints == null || ints.length <= 0){
            return null;
        }
        List<CameraTrackerSettings> list = new ArrayList<>();
        for (int i = 0; i < ints.length; i++) {
            list.add( CameraTrackerSettings.values()[ints[i]]);
        }
        return list;
    }

}
