/*
 * Configures another edition on the same base, with its own key, ids, firmware path, update
 * adapter and language list. It also serves as the parent of a further edition, which inherits
 * every value set here.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT2PokemonInt;
import com.daltanor.audiocompanion.model.LanguageSettings;

import java.util.Arrays;

public class HammerheadT2PokemonAP extends HammerheadT2Base {
    public static final Parcelable.Creator<HammerheadT2PokemonAP> CREATOR = new Parcelable.Creator<HammerheadT2PokemonAP>() {
        public HammerheadT2PokemonAP createFromParcel(Parcel in) {
            return new HammerheadT2PokemonAP(in);
        }

        public HammerheadT2PokemonAP[] newArray(int size) {
            return new HammerheadT2PokemonAP[size];
        }
    };

    public HammerheadT2PokemonAP() {
        super();
        name = "Pikachu True Wireless";
        device_key = "hammerhead_tws_t2_pokemon_ap";
        deviceNameResource = R.string.device_name_hammerhead_t2_pokmeon_AP;
        deviceEditionResource = R.string.device_edition_hammerhead_t2_pokemon_ap;
        deviceNameImageResource = -1;
        deviceImageListResource = -1;
        deviceNameListImageResource = -1;
        deviceImageResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        deviceImageDeviceInfoResource = -1;
        // Unlike the edition above with the same display name, the header and list name resources
        // are also set to -1 instead of string ids.
        deviceNameHeaderResource = -1;
        deviceNameListResource =  -1;
        modelId = 18;
        device_id = 9000015;
        firmwarePath = "hammer_t2_pokemon_int";
        supportedLanguage = Arrays.asList(LanguageSettings.ENGLISH, LanguageSettings.PIKACHU_INT, LanguageSettings.CHINESE);
        // Built after firmwarePath is assigned, so the adapter receives the path set here together
        // with the ".zip" suffix.
        firmwareUpdateAdapter = new FirmwareUpdateAmeliaT2PokemonInt(firmwarePath, ".zip");
        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerHeadPokemonTutorial";
        editionCirclesResource = -1;
        uiListNameImageLines =-1;

        /*override*/
        device_key = "hammerhead_tws_t2_pokemon_ap";
    }

    /**
     * Also reached through the subclass's parcel constructor, which chains through here to the
     * base.
     */
    public HammerheadT2PokemonAP(Parcel in) {
        super(in);
    }

    /**
     * Subclasses override this again; otherwise they would produce instances of this class.
     */
    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2PokemonAP();
    }

}
