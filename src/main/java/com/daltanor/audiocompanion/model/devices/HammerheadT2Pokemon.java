/*
 * Configures one edition of an audio device on HammerheadT2Base. The no-argument constructor lets
 * the base set defaults, then overwrites the name, resource ids, numeric ids, firmware location,
 * language list and tutorial class. Parcel-restored objects take their state from the parcel
 * instead.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT2Pokemon;
import com.daltanor.audiocompanion.model.LanguageSettings;

import java.util.Arrays;

public class HammerheadT2Pokemon extends HammerheadT2Base {
    /**
     * Android looks up this static CREATOR to rebuild a parcelled object as this exact subclass
     * rather than as the base.
     */
    public static final Parcelable.Creator<HammerheadT2Pokemon> CREATOR = new Parcelable.Creator<HammerheadT2Pokemon>() {
        public HammerheadT2Pokemon createFromParcel(Parcel in) {
            return new HammerheadT2Pokemon(in);
        }

        public HammerheadT2Pokemon[] newArray(int size) {
            return new HammerheadT2Pokemon[size];
        }
    };

    public HammerheadT2Pokemon() {
        super();
        name = "Pikachu True Wireless";
        device_key = "hammerhead_tws_t2_pokemon_cn";
        deviceNameResource = R.string.device_name_hammerhead_t2_pokmeon;
        deviceEditionResource = R.string.device_edition_hammerhead_t2_pokemon_cn;
        // Each image resource is set to -1, replacing whatever the base constructor stored.
        deviceImageResource = -1;
        deviceNameImageResource = -1;
        deviceImageListResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        deviceImageDeviceInfoResource = -1;
        deviceImageLeftBackResource = -1;
        deviceImageRightBackResource = -1;
        deviceNameHeaderResource = R.string.device_name_hammerhead_t2_base_header;
        deviceNameListResource =  R.string.device_name_hammerhead_t2_base_list;
        modelId = 2;
        device_id = 9000002;
        firmwarePath = "hammer_t2_pokemon";
        // Arrays.asList returns a fixed-size list, so adding or removing languages later throws
        // UnsupportedOperationException.
        supportedLanguage = Arrays.asList(LanguageSettings.ENGLISH, LanguageSettings.PIKACHU, LanguageSettings.CHINESE);
        // The adapter is built from firmwarePath, so that field must be assigned first; swapping
        // the two lines would pass the value firmwarePath held before.
        firmwareUpdateAdapter = new FirmwareUpdateAmeliaT2Pokemon(firmwarePath, ".zip");
        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerHeadPokemonTutorial";
        editionCirclesResource = -1;

        /*override*/
        device_key = "hammerhead_tws_t2_pokemon_cn";
    }

    /**
     * Does not run the no-argument constructor, so none of the values above are applied; every
     * field comes through the base parcel constructor.
     */
    public HammerheadT2Pokemon(Parcel in) {
        super(in);
    }

    /**
     * Returns a freshly configured object, not a copy of this one's current state.
     */
    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2Pokemon();
    }
}
