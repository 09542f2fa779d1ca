/*
 * Configures an edition that keeps nearly all base settings. It replaces only the display name,
 * the name and edition string resources, the model id and the device id.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class HammerheadT2Swarovski extends HammerheadT2Base {
    public static final Parcelable.Creator<HammerheadT2Swarovski> CREATOR = new Parcelable.Creator<HammerheadT2Swarovski>() {
        public HammerheadT2Swarovski createFromParcel(Parcel in) {
            return new HammerheadT2Swarovski(in);
        }

        public HammerheadT2Swarovski[] newArray(int size) {
            return new HammerheadT2Swarovski[size];
        }
    };

    public HammerheadT2Swarovski() {
        // The image, firmware, language, tutorial and device_key fields are not touched, so they
        // keep whatever the base constructor assigned.
        super();
        name = "Swarovski True Wireless";
        deviceNameResource = R.string.device_name_hammerhead_t2_swarovski;
        deviceEditionResource = R.string.device_edition_hammerhead_t2_swarovski;
        modelId = 33;
        device_id = 9000006;
    }

    /**
     * Restores through the base parcel constructor without applying the values above.
     */
    public HammerheadT2Swarovski(Parcel in) {
        super(in);
    }

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2Swarovski();
    }

}
