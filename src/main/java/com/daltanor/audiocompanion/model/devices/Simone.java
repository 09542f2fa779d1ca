/*
 * Declares one fixed device model: the no-argument constructor fills in its name, name resource,
 * service UUID and product, model and device ids, while the parcel constructor and CREATOR rebuild
 * an instance by delegating to Kitty.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class Simone extends Kitty {

    public static final Parcelable.Creator<Simone> CREATOR = new Parcelable.Creator<Simone>() {
        @Override
        public Simone createFromParcel(Parcel parcel) {
            return new Simone(parcel);
        }

        @Override
        public Simone[] newArray(int i) {
            return new Simone[i];
        }
    };

    /**
     * Reads nothing itself: the superclass constructor takes all state from the parcel, and the
     * defaults below are not applied.
     */
    public Simone(Parcel parcel) {
        super(parcel);
    }

    public Simone() {
        super();
        this.name = "Simone";
        this.deviceNameResource = R.string.device_name_simone;
        this.serviceUUID = "416d656c-2d52-617a-6572-424c4501f40a";

        this.productType = 5;
        this.modelId = 6;
        this.device_id = 9000012;
    }
}
