/*
 * Describes a colour edition of the headset above. Its constructor first runs the OdessaPT1rHs
 * constructor, then replaces only the device id, key, variant colour and edition (128). Commands,
 * UUIDs, features and supported settings therefore all come from OdessaPT1rHs, and the name is set
 * again to the same value.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * `Odessa_pt1r_hs_mercury` device implementation
 */
public class OdessaPT1rHsMercury extends OdessaPT1rHs {
    public static Parcelable.Creator<OdessaPT1rHsMercury> CREATOR = new Parcelable.Creator<OdessaPT1rHsMercury>() {
        @Override
        public OdessaPT1rHsMercury createFromParcel(Parcel parcel) {
            return new OdessaPT1rHsMercury(parcel);
        }

        @Override
        public OdessaPT1rHsMercury[] newArray(int size) {
            return new OdessaPT1rHsMercury[size];
        }
    };

    public OdessaPT1rHsMercury(Parcel parcel) {
        super(parcel);
    }

    public OdessaPT1rHsMercury() {
        this.device_id = 9000207;
        this.name = "Odessa";
        this.device_key = "odessa_pt1r_hs_mercury";
        this.variantColor = "#F4F4F4";
        this.editionId = 128;
    }

    @Override
    public AudioDevice createInstance() {
        return new OdessaPT1rHsMercury();
    }
}
