/*
 * Defines one NoaT3 edition by setting its identity fields to fixed values. It can be recreated
 * fresh through createInstance or from a Parcel through CREATOR.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class NoaT3Kitty extends NoaT3 {

    public NoaT3Kitty() {
        this.productType = 89;
        this.modelId = 5;
        this.editionId = 128;
        this.device_id = 9000098;
        this.device_key = "noa_t3_kitty";
        this.name = "Leviathan V2 X Kitty";
        this.deviceNameResource = -1;
        this.deviceEditionResource = -1;
        this.deviceNameHeaderResource = -1;
        this.deviceNameListResource = -1;
        this.deviceImageDeviceInfoResource = -1;
        this.family = "Leviathan";
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceImageListResource = -1;
    }

    /**
     * Returns a new NoaT3Kitty, so callers holding an AudioDevice reference get this edition's
     * fixed values rather than a plain NoaT3.
     */
    @Override
    public AudioDevice createInstance() {
        return new NoaT3Kitty();
    }

    public NoaT3Kitty(Parcel in) {
        // Delegates all reading to NoaT3's Parcel constructor; the fixed values in the no-argument
        // constructor are not applied on this path.
        super(in);
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<NoaT3Kitty> CREATOR = new Parcelable.Creator<NoaT3Kitty>() {
        @Override
        public NoaT3Kitty createFromParcel(Parcel source) {
            return new NoaT3Kitty(source);
        }

        @Override
        public NoaT3Kitty[] newArray(int size) {
            return new NoaT3Kitty[size];
        }
    };
}
