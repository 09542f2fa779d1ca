/*
 * Lists the spatial audio presets, each with a label resource, a device value, an icon and a fixed
 * analytics name. Converts lists of them to and from ordinal int arrays, and both converters
 * return null for null or empty input.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum Audio3DPresetSettings {
    /**
     * Ordinals 0 to 3 currently equal the values, so stored arrays and device codes coincide;
     * reordering the constants would separate them.
     */
    AUDIO_3D_PRESET_SETTINGS_STEREO(R.string.sp_stereo, 0x0, R.drawable.ic_audio_mode_stereo, "Stereo"),
    AUDIO_3D_PRESET_SETTINGS_ON_BINAURAL(R.string.sp_virtual_headset, 0x1, R.drawable.ic_audio_mode_thx_virtual_headset, "THX Spatial Audio · Virtual Headset"),
    AUDIO_3D_PRESET_SETTINGS_ON_MULTICHANNEL(R.string.sp_virtual_surround, 0x2, R.drawable.ic_audio_mode_thx_virtual_surround, "THX Spatial Audio · Virtual Headset"),
    AUDIO_3D_PRESET_SETTINGS_ON_ROOMFILL(R.string.sp_3d_roomfill, 0x3, R.drawable.ic_audio_mode_room_fill, "Room Fill");
    public int resourceName;
    public int value;
    public int resIcon;
    /**
     * A literal string, unlike resourceName, so it stays the same whatever the device language.
     */
    public String analyticsName;

    Audio3DPresetSettings(int _resourceName, int _value , int _resicon, String _analyticsName) {
        resIcon = _resicon;
        resourceName = _resourceName;
        value = _value;
        analyticsName = _analyticsName;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    public static int[] toIntArray(List<Audio3DPresetSettings> list) {
        if (list != null && !list.isEmpty()) {
            int[] returnToArray = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                returnToArray[i] = list.get(i).ordinal();
            }
            return returnToArray;
        }
        return null;
    }

    /**
     * Entries outside 0 to 3 throw ArrayIndexOutOfBoundsException.
     */
    public static List<Audio3DPresetSettings> getByOrdinalArray(int[] ints) {
        if (ints != null && ints.length > 0) {
            List<Audio3DPresetSettings> list = new ArrayList<>();
            for (int i = 0; i < ints.length; i++) {
                list.add(Audio3DPresetSettings.values()[ints[i]]);
            }
            return list;
        }
        return null;
    }

}
