/*
 * Defines the Mercury colour edition of SamanthaT2. It keeps all of SamanthaT2's protocol and
 * settings and, after the parent constructor, replaces only the name, edition string, images,
 * edition id, device id, device key and variant color.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class SamanthaT2Mercury extends SamanthaT2 {

    /**
     * Restoring from a parcel skips the constructor body below.
     */
    public SamanthaT2Mercury(Parcel in) {
        super(in);
    }

    public SamanthaT2Mercury() {
        super();
        name = "SamanthaT2Mercury";

        deviceImageResource = -1;
        deviceEditionResource = R.string.device_edition_samantha_t2_mercury;
        deviceImageDeviceInfoResource = -1;
        deviceImageListResource = -1;

        // Edition 2 matches device_id 9000072, which is the SamanthaT2 base 9000070 plus 2.
        editionId = 2;
        device_id = 9000072;

        editionCirclesResource = -1;

        device_key = "samantha_t2_mercury";

        variantColor = "#F4F4F4";
    }

    public static final Parcelable.Creator<SamanthaT2Mercury> CREATOR = new Parcelable.Creator<SamanthaT2Mercury>() {
        @Override
        public SamanthaT2Mercury createFromParcel(Parcel in) {
            return new SamanthaT2Mercury(in);
        }

        @Override
        public SamanthaT2Mercury[] newArray(int size) {
            return new SamanthaT2Mercury[size];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new SamanthaT2Mercury();
    }

}
