/*
 * Describes a NoaT3 edition by identity fields only, using edition 129 and device id 9000095. It
 * leaves every resource at -1 and sets the list name image line count to 2. It does not set the
 * CFU support flag, so that flag keeps whatever the NoaT3 constructor chain assigns. All behaviour
 * and parcel restoration come from NoaT3.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class NoaT3PokemonAP extends NoaT3 {
    public static final Parcelable.Creator<NoaT3PokemonAP> CREATOR = new Parcelable.Creator<NoaT3PokemonAP>() {
        @Override
        public NoaT3PokemonAP createFromParcel(Parcel parcel) {
            return new NoaT3PokemonAP(parcel);
        }

        @Override
        public NoaT3PokemonAP[] newArray(int size) {
            return new NoaT3PokemonAP[size];
        }
    };

    public NoaT3PokemonAP(Parcel parcel) {
        super(parcel);
    }

    public NoaT3PokemonAP() {
        this.productType = 89;
        this.modelId = 5;
        this.editionId = 129;
        this.device_id = 9000095;
        this.device_key = "noa_t3_pokemon_ap";
        this.name = "Leviathan V2 X Pokemon AP";
        this.deviceNameResource = -1;
        this.deviceEditionResource = -1;
        this.deviceNameHeaderResource = -1;
        this.deviceNameListResource = -1;
        this.deviceImageDeviceInfoResource = -1;
        this.family = "Leviathan";
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceImageListResource = -1;
        this.uiListNameImageLines = 2;
    }

    @Override
    public AudioDevice createInstance() {
        return new NoaT3PokemonAP();
    }
}
