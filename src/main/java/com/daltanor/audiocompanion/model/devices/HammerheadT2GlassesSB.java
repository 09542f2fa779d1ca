/*
 * Rectangle-edition glasses variant with edition id 2. On top of its parent glasses constructor it
 * changes only the device id, key, edition string and some image resources.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;

import com.daltanor.audiocompanion.R;

public class HammerheadT2GlassesSB extends HammerheadT2GlassesSP {

    /**
     * These values win over the parent's because this constructor runs last; editionId 2 sits
     * between the parent's 1 and the round class's 3.
     */
    public HammerheadT2GlassesSB() {

        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceImageDeviceInfoResource = -1;

        deviceEditionResource = R.string.device_edition_anzu_rectangle;
        device_id = 9000031;
        modelId = 1;
        editionId = 2;
        device_key = "anzu_t2_sb";
    }

    public HammerheadT2GlassesSB(Parcel in) {
        super(in);
    }

    public static final Creator<HammerheadT2GlassesSB> CREATOR = new Creator<HammerheadT2GlassesSB>() {
        public HammerheadT2GlassesSB createFromParcel(Parcel paramParcel) {
            return new HammerheadT2GlassesSB(paramParcel);
        }

        public HammerheadT2GlassesSB[] newArray(int paramInt) {
            return new HammerheadT2GlassesSB[paramInt];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2GlassesSB();
    }

}
