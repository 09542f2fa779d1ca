/*
 * Describes one NoaT3 edition purely by fixed identity values, taking all behaviour and wire
 * commands from NoaT3. The no-argument constructor sets product type 89, model 5, edition 130 and
 * device id 9000096, and marks every resource field -1. The parcel constructor hands restoration
 * wholly to NoaT3.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * `Noa_t3_hello_kitty_ap` device implementation.
 */
public class NoaT3HelloKittyAP extends NoaT3 {
    /**
     * Android uses this creator to rebuild instances from a Parcel, so the restored object keeps
     * this subtype rather than becoming a plain NoaT3.
     */
    public static final Parcelable.Creator<NoaT3HelloKittyAP> CREATOR = new Parcelable.Creator<NoaT3HelloKittyAP>() {
        @Override
        public NoaT3HelloKittyAP createFromParcel(Parcel parcel) {
            return new NoaT3HelloKittyAP(parcel);
        }

        @Override
        public NoaT3HelloKittyAP[] newArray(int size) {
            return new NoaT3HelloKittyAP[size];
        }
    };

    public NoaT3HelloKittyAP(Parcel parcel) {
        super(parcel);
    }

    public NoaT3HelloKittyAP() {
        this.productType = 89;
        this.modelId = 5;
        this.editionId = 130;
        this.device_id = 9000096;
        this.device_key = "noa_t3_hello_kitty_ap";
        this.name = "Leviathan V2 X Hello Kitty and Friends";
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
     * Returns a fresh default-configured instance rather than a copy of this one's state.
     */
    @Override
    public AudioDevice createInstance() {
        return new NoaT3HelloKittyAP();
    }
}
