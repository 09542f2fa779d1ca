/*
 * Round-edition glasses variant, edition id 3. It lets the rectangle variant's constructor run,
 * then reassigns the edition string, device id 9000032, key and image resources.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;

import com.daltanor.audiocompanion.R;

public class HammerheadT2GlassesRP extends HammerheadT2GlassesSB {

    /**
     * It also resets deviceImageLeftBackResource, which the rectangle class leaves as inherited.
     */
    public HammerheadT2GlassesRP () {

        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceImageDeviceInfoResource = -1;
        deviceImageLeftBackResource = -1;

        deviceEditionResource = R.string.device_edition_anzu_round;
        device_id = 9000032;
        modelId = 1;
        editionId = 3;
        device_key = "anzu_t2_rp";
    }

    public HammerheadT2GlassesRP(Parcel in) {
        super(in);
    }

    public static final Creator<HammerheadT2GlassesRP> CREATOR = new Creator<HammerheadT2GlassesRP>() {
        public HammerheadT2GlassesRP createFromParcel(Parcel paramParcel) {
            return new HammerheadT2GlassesRP(paramParcel);
        }

        public HammerheadT2GlassesRP[] newArray(int paramInt) {
            return new HammerheadT2GlassesRP[paramInt];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2GlassesRP();
    }

}
