/*
 * Describes a NoaT3 edition that differs from its siblings only in the values set by the
 * no-argument constructor. Unlike the editions that leave resources at -1, it supplies real string
 * resources for the device name and the edition. It also sets the list name image line count to 2
 * and turns on CFU update support. Parcelled instances are restored entirely by NoaT3.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

/**
 * `NoaT3Pokemon` device implementation.
 */
public class NoaT3Pokemon extends NoaT3 {
    /**
     * Required by Android's Parcelable contract; newArray sizes arrays of this exact subtype so
     * lists of devices keep their concrete type.
     */
    public static final Parcelable.Creator<NoaT3Pokemon> CREATOR = new Parcelable.Creator<NoaT3Pokemon>() {
        @Override
        public NoaT3Pokemon createFromParcel(Parcel parcel) {
            return new NoaT3Pokemon(parcel);
        }

        @Override
        public NoaT3Pokemon[] newArray(int size) {
            return new NoaT3Pokemon[size];
        }
    };

    public NoaT3Pokemon(Parcel parcel) {
        super(parcel);
    }

    public NoaT3Pokemon() {
        this.productType = 89;
        this.modelId = 5;
        this.editionId = 128;
        this.device_id = 9000094;
        this.device_key = "noa_t3_pokemon";
        this.name = "Leviathan V2 X Pokemon";
        this.deviceNameResource = R.string.device_name_noa_t3_pokemon;
        this.deviceEditionResource = R.string.device_name_noa_t3_pokemon_edition;
        this.deviceNameHeaderResource = -1;
        this.deviceNameListResource = -1;
        this.deviceImageDeviceInfoResource = -1;
        this.family = "Leviathan";
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceImageListResource = -1;
        this.uiListNameImageLines = 2;
        this.isCfuUpdateSupported = true;
    }

    @Override
    public AudioDevice createInstance() {
        return new NoaT3Pokemon();
    }
}
