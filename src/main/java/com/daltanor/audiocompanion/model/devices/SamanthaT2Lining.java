/*
 * Defines the Lining edition of SamanthaT2 with the same protocol and settings. After the parent
 * constructor runs, it changes the name, edition string, ids, device key and a few image fields.
 * variantColor is not set here, so it keeps whatever the parent constructors left.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class SamanthaT2Lining extends SamanthaT2 {

    /**
     * Restoring from a parcel skips the constructor body below.
     */
    public SamanthaT2Lining(Parcel in) {
        super(in);
    }

    public SamanthaT2Lining() {
        super();
        name = "SamanthaT2Lining";

        deviceImageResource = -1;
        deviceEditionResource = R.string.device_edition_opus_lining;
        deviceNameImageResource = -1;
        deviceImageDeviceInfoResource = -1;
        deviceImageListResource = -1;

        // Edition 128 and device_id 9000074 do not follow the base-plus-edition pattern of the
        // colour editions, where 9000070 plus 3 gives 9000073.
        editionId = 128;
        device_id = 9000074;

        editionCirclesResource = -1;

        device_key = "samantha_t2_lining";
    }

    public static final Parcelable.Creator<SamanthaT2Lining> CREATOR = new Parcelable.Creator<SamanthaT2Lining>() {
        @Override
        public SamanthaT2Lining createFromParcel(Parcel in) {
            return new SamanthaT2Lining(in);
        }

        @Override
        public SamanthaT2Lining[] newArray(int size) {
            return new SamanthaT2Lining[size];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new SamanthaT2Lining();
    }

}
