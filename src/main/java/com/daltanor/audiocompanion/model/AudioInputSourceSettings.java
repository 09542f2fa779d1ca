/*
 * Lists the audio input sources, each with a label resource, two icon resources, a device value
 * and an analytics name. Converts lists of them to and from ordinal int arrays, and both
 * converters return null for null or empty input.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum AudioInputSourceSettings {
    AUDIO_INPUT_BLUETOOTH(R.string.input_source_bluetooth, R.drawable.ic_input_source_bluetooth, R.drawable.ic_bt, 0x0, "Bluetooth"),
    /**
     * -1 marks a missing icon: DONGLE has neither icon and AUX has no medium icon, so callers must
     * test for -1 before loading a drawable.
     */
    AUDIO_INPUT_DONGLE(R.string.input_source_dongle, -1, -1, 0x1, "Dongle"),
    AUDIO_INPUT_USB(R.string.input_source_usb, R.drawable.ic_input_source_usb, R.drawable.ic_usb, 0x2, "USB"),
    AUDIO_INPUT_AUX(R.string.input_source_aux, R.drawable.commonui_featuresicon_jack, -1, 0x3, "AUX");

    public int resourceName;
    public int value;
    public int resourceIcon;
    public int resIconMedium;
    public String analyticsName;

    /**
     * The parameter order is label, icon, medium icon, value, analytics name, which differs from
     * the assignment order below; each still goes to its matching field.
     */
    AudioInputSourceSettings(int _resourceName, int _resourceIcon, int _resIconMedium, int _value, String _analyticName) {
        resourceName = _resourceName;
        resIconMedium = _resIconMedium;
        value = _value;
        resourceIcon = _resourceIcon;
        analyticsName = _analyticName;
    }

    public String getString(Context context) {
        return context.getString(resourceName);
    }

    public static int[] toIntArray(List<AudioInputSourceSettings> list) {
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
     * Ordinals 0 to 3 equal the values here; any other entry throws
     * ArrayIndexOutOfBoundsException.
     */
    public static List<AudioInputSourceSettings> getByOrdinalArray(int[] ints) {
        if (ints != null && ints.length > 0) {
            List<AudioInputSourceSettings> list = new ArrayList<>();
            for (int i = 0; i < ints.length; i++) {
                list.add(AudioInputSourceSettings.values()[ints[i]]);
            }
            return list;
        }
        return null;
    }

}
