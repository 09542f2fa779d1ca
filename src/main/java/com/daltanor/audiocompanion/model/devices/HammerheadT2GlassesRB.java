/*
 * Round glasses variant with edition id 4 and device id 9000033. It reuses the settings of the
 * round class with edition id 3 and changes only ids, key and the main image resource.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;

import com.daltanor.audiocompanion.R;

public class HammerheadT2GlassesRB extends HammerheadT2GlassesRP {

    public HammerheadT2GlassesRB () {

        deviceImageResource = -1;

        device_id = 9000033;
        deviceEditionResource = R.string.device_edition_anzu_round;
        modelId = 1;
        editionId = 4;
        device_key = "anzu_t2_rb";

    }

    /**
     * Restores through the parent chain from the parcel, without the constructor values above.
     */
    public HammerheadT2GlassesRB(Parcel in) {
        super(in);
    }

    public static final Creator<HammerheadT2GlassesRB> CREATOR = new Creator<HammerheadT2GlassesRB>() {
        public HammerheadT2GlassesRB createFromParcel(Parcel paramParcel) {
            return new HammerheadT2GlassesRB(paramParcel);
        }

        public HammerheadT2GlassesRB[] newArray(int paramInt) {
            return new HammerheadT2GlassesRB[paramInt];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2GlassesRB();
    }

}
