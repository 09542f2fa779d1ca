/*
 * Defines the green colour edition of SamanthaT2. It reuses all of SamanthaT2's protocol and
 * settings and, after the parent constructor has run, changes only the name, edition string,
 * images, edition id, device id, device key and variant color.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class SamanthaT2Green extends SamanthaT2 {

    /**
     * Restoring from a parcel skips the constructor body below.
     */
    public SamanthaT2Green(Parcel in) {
        super(in);
    }

    public SamanthaT2Green() {
        super();
        name = "SamanthaT2Green";

        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceEditionResource = R.string.device_edition_samantha_t2_green;
        deviceImageDeviceInfoResource = -1;

        // Edition 3 pairs with device_id 9000073, which is the SamanthaT2 base id 9000070 plus 3.
        editionId = 3;
        device_id = 9000073;

        editionCirclesResource = R.drawable.ic_green_quartz_mercury_editions;

        device_key = "samantha_t2_green";

        variantColor = "#44D62C";
    }

    public static final Parcelable.Creator<SamanthaT2Green> CREATOR = new Parcelable.Creator<SamanthaT2Green>() {
        @Override
        public SamanthaT2Green createFromParcel(Parcel in) {
            return new SamanthaT2Green(in);
        }

        @Override
        public SamanthaT2Green[] newArray(int size) {
            return new SamanthaT2Green[size];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new SamanthaT2Green();
    }

}
