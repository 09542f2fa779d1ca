/*
 * Describes a NoaT3 edition with edition 131 and device id 9000097. Its constructor sets only
 * identity, name and family, so every resource field keeps the value given by the NoaT3
 * constructor chain. The parcel constructor defers to NoaT3.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * `Noa_t3_sanrio_kuromi` device implementation
 */
public class NoaT3SanrioKuromi extends NoaT3 {
    public static final Parcelable.Creator<NoaT3SanrioKuromi> CREATOR = new Parcelable.Creator<NoaT3SanrioKuromi>() {
        @Override
        public NoaT3SanrioKuromi createFromParcel(Parcel parcel) {
            return new NoaT3SanrioKuromi(parcel);
        }

        @Override
        public NoaT3SanrioKuromi[] newArray(int size) {
            return new NoaT3SanrioKuromi[size];
        }
    };

    public NoaT3SanrioKuromi(Parcel parcel) {
        super(parcel);
    }

    public NoaT3SanrioKuromi() {
        this.productType = 89;
        this.modelId = 5;
        this.editionId = 131;
        this.device_id = 9000097;
        this.device_key = "noa_t3_sanrio_kuromi";
        // The name carries no edition suffix, unlike the other NoaT3 editions.
        this.name = "Leviathan V2 X";
        this.family = "Leviathan";
    }

    @Override
    public AudioDevice createInstance() {
        return new NoaT3SanrioKuromi();
    }
}
