/*
 * Defines the Quartz colour edition of SamanthaT2. It keeps all of SamanthaT2's protocol and
 * settings and, after the parent constructor, replaces only the name, edition string, images,
 * edition id, device id, device key and variant color.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class SamanthaT2Quartz extends SamanthaT2 {

    /**
     * Restoring from a parcel skips the constructor body below.
     */
    public SamanthaT2Quartz(Parcel in) {
        super(in);
    }

    public SamanthaT2Quartz() {
        super();
        name = "SamanthaT2Quartz";

        deviceImageResource = -1;
        deviceEditionResource = R.string.device_edition_samantha_t2_quartz;
        deviceImageDeviceInfoResource = -1;
        deviceImageListResource = -1;

        // Edition 1 matches device_id 9000071, which is the SamanthaT2 base 9000070 plus 1.
        editionId = 1;
        device_id = 9000071;

        editionCirclesResource = -1;

        device_key = "samantha_t2_quartz";

        variantColor = "#F8A9B8";
    }

    public static final Parcelable.Creator<SamanthaT2Quartz> CREATOR = new Parcelable.Creator<SamanthaT2Quartz>() {
        @Override
        public SamanthaT2Quartz createFromParcel(Parcel in) {
            return new SamanthaT2Quartz(in);
        }

        @Override
        public SamanthaT2Quartz[] newArray(int size) {
            return new SamanthaT2Quartz[size];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new SamanthaT2Quartz();
    }

}
