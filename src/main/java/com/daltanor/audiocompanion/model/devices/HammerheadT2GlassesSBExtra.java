/*
 * Glasses variant that extends the round class yet sets the rectangle edition string, editionId 0
 * and its own key, and reuses the rectangle class's device id 9000031.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;

import com.daltanor.audiocompanion.R;

public class HammerheadT2GlassesSBExtra extends HammerheadT2GlassesRP {

    public HammerheadT2GlassesSBExtra() {
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceEditionResource = R.string.device_edition_anzu_rectangle;
        deviceImageLeftBackResource = -1;

        // With the same device_id as the rectangle class, only editionId, 0 against 2, and the key
        // set it apart from that class here.
        device_id = 9000031;
        modelId = 1;
        editionId = 0;
        device_key = "anzu_t2_sp_phantom_id";
    }

    public HammerheadT2GlassesSBExtra(Parcel in) {
        super(in);
    }

    public static final Creator<HammerheadT2GlassesSBExtra> CREATOR = new Creator<HammerheadT2GlassesSBExtra>() {
        public HammerheadT2GlassesSBExtra createFromParcel(Parcel paramParcel) {
            return new HammerheadT2GlassesSBExtra(paramParcel);
        }

        public HammerheadT2GlassesSBExtra[] newArray(int paramInt) {
            return new HammerheadT2GlassesSBExtra[paramInt];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2GlassesSBExtra();
    }

}
