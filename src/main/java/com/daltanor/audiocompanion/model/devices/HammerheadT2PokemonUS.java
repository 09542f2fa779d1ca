/*
 * Keeps every setting of its parent edition and changes only the model id and device key, after
 * the parent constructor has run.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class HammerheadT2PokemonUS extends HammerheadT2PokemonAP {
    public static final Parcelable.Creator<HammerheadT2PokemonUS> CREATOR = new Parcelable.Creator<HammerheadT2PokemonUS>() {
        public HammerheadT2PokemonUS createFromParcel(Parcel in) {
            return new HammerheadT2PokemonUS(in);
        }

        public HammerheadT2PokemonUS[] newArray(int size) {
            return new HammerheadT2PokemonUS[size];
        }
    };

    public HammerheadT2PokemonUS() {
        super();
        // This must follow super(), which sets modelId to 18; if it came earlier, the parent
        // constructor would overwrite the 34.
        modelId = 34;

        /*override*/
        device_key = "hammerhead_tws_t2_pokemon_us";
    }

    /**
     * Restores through the parent and base parcel constructors, so no defaults are applied.
     */
    public HammerheadT2PokemonUS(Parcel in) {
        super(in);
    }

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2PokemonUS();
    }
}
