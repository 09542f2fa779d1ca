/*
 * Turns the earbud defaults into the first glasses variant. After the earbud constructor runs,
 * this one reassigns family, product type, firmware, UUIDs, names, EQ presets, features and
 * edition fields, then marks the product as glasses. Every other glasses class descends from this
 * one and changes only ids, keys and a few resources.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateAnzu;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.LanguageSettings;

import java.util.Arrays;

public class HammerheadT2GlassesSP extends HammerheadT2Base {

    public HammerheadT2GlassesSP() {

        family = "Anzu";
        device_key = "anzu_t2_sp";

        productType = 0x0A;

        // This path and the null adapter are both replaced further down, where firmwarePath
        // becomes "anzu" before the adapter is built, so the adapter receives "anzu".
        firmwarePath = "hammerhead_t2_glasses";
        firmwareUpdateAdapter = null;

        // Scanning and the main service use the same UUID here, while write and read keep the
        // earbud characteristic values.
        scanningService = "0000fd65-0000-1000-8000-00805f9b34fb";
        serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        writeUuid = "416d0000-2d52-617a-6572-424c4501f40a";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        device_id = 9000030;

        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.AnzuTutorial";

        name = "Anzu";
        deviceNameResource = R.string.device_name_hammerhead_t2_smart_glasses;
        deviceNameHeaderResource = R.string.device_name_hammerhead_t2_smart_glasses_header;
        deviceNameListResource = R.string.device_name_hammerhead_t2_smart_glasses_list;
        deviceEditionResource = R.string.device_edition_anzu_rectangle;

        // Enhanced clarity takes the place of the earbuds' bass boost preset.
        supportedEQ = Arrays.asList(EQSettings.AMELIA_T2_DEFAULT, EQSettings.AMELIA_T2_ENHANCED_CLARITY, EQSettings.AMELIA_T2_TREBLE_B00ST);

        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceImageLeftBackResource = -1;

        // The feature list below also leaves out RANGE_BOOSTER, matching this null.
        supportedRangeBoosterSettings = null;

        supportedLanguage = Arrays.asList(LanguageSettings.GERMAN, LanguageSettings.ENGLISH, LanguageSettings.FRENCH,
                LanguageSettings.JAPANESE, LanguageSettings.CHINESE, LanguageSettings.KOREAN);
        features = Arrays.asList(Features.TUTORIAL, Features.EQ_SETTINGS, Features.FIRMWARE_UPDATE,
                Features.TOUCH_MAPPING, Features.LANGUAGE_CHANGE, Features.GAMING_MODE);
        firmwarePath = "anzu";

        // Built after the second firmwarePath assignment, so it takes "anzu", not
        // "hammerhead_t2_glasses".
        firmwareUpdateAdapter = new FirmwareUpdateAnzu(firmwarePath, ".zip");

        modelId = 1;
        editionId = 1;
        editionCirclesResource = 0;
        device_key = "anzu_t2_sp";

        isGlassesProduct = true;
    }

    /**
     * Unparcelling skips this constructor too, so glasses values come only from what the parcel
     * holds.
     */
    public HammerheadT2GlassesSP(Parcel in) {
        super(in);
    }

    public static final Creator<HammerheadT2GlassesSP> CREATOR = new Creator<HammerheadT2GlassesSP>() {
        public HammerheadT2GlassesSP createFromParcel(Parcel paramParcel) {
            return new HammerheadT2GlassesSP(paramParcel);
        }

        public HammerheadT2GlassesSP[] newArray(int paramInt) {
            return new HammerheadT2GlassesSP[paramInt];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2GlassesSP();
    }

}
