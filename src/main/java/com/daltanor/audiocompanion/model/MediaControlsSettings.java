/*
 * Six constants, each holding a string resource and a numeric value, with helpers that convert
 * lists of them to and from ordinal arrays.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum MediaControlsSettings {
    SLEEP(R.string.off,0),
    WAKEUP(R.string.ON,1),
    STANDBY(R.string.standby,2),
    /**
     * value repeats across constants (0 for SLEEP, MEDIA_PLAY_PAUSE and MEDIA_PREVIOUS), so it
     * cannot identify a constant; the array helpers use ordinals instead.
     */
    MEDIA_PLAY_PAUSE(R.string.play_pause,0),
    MEDIA_NEXT(R.string.next_track,1),
    MEDIA_PREVIOUS(R.string.previous_track,0);

    public int resourceName;
    public int value;

    MediaControlsSettings(int resourceName, int value) {
        this.resourceName = resourceName;
        this.value = value;
    }

    public String getString(Context context)
    {
        return context.getString(resourceName);
    }

    public static List<MediaControlsSettings> getByOrdinalArray(int[] data){
        // Null or empty input returns null, and each entry must be an ordinal from 0 to 5 or the
        // lookup throws.
        if(data == null || data.length <= 0)return null;
        List<MediaControlsSettings> result = new ArrayList<>();
        for(int i=0;i<data.length;i++)
        {
            result.add(MediaControlsSettings.values()[data[i]]);
        }
        return result;
    }

    public static int[] toIntArray(List<MediaControlsSettings> settings)
    {
        if(settings== null || settings.isEmpty())return null;
        int[] result = new int[settings.size()];
        for(int i=0;i<settings.size();i++)
        {
            MediaControlsSettings s = settings.get(i);
            // Stores the ordinal, not value: MEDIA_NEXT becomes 4 even though its value is 1, and
            // getByOrdinalArray reverses this mapping.
            result[i] = s.ordinal();
        }
        return result;
    }
}
