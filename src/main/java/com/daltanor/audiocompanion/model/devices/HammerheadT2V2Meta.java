/*
 * Configures a variant of HammerheadT2V2Xbox that inherits its behaviour and changes only identity
 * fields, the CFU flag, the tutorial class, the firmware-update adapter and three capability
 * answers. The Parcel constructor defers entirely to the superclass, and createInstance returns a
 * new default-constructed object.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT2v2HSMeta;

public class HammerheadT2V2Meta extends HammerheadT2V2Xbox {

    public static final Parcelable.Creator<HammerheadT2V2Meta> CREATOR =
            new Parcelable.Creator<HammerheadT2V2Meta>() {
                public HammerheadT2V2Meta createFromParcel(Parcel in) {
                    return new HammerheadT2V2Meta(in);
                }

                public HammerheadT2V2Meta[] newArray(int size) {
                    return new HammerheadT2V2Meta[size];
                }
            };

    public HammerheadT2V2Meta(Parcel in) {
        super(in);
    }

    public HammerheadT2V2Meta() {
        name = "Meta True Wireless";
        device_key = "hammerhead_tws_t2v2_meta";
        device_id = 9000024;
        productType = 62; // 0x3E
        modelId = 10; // 0x0A
        editionId = 0;
        isCfuUpdateSupported = true;

        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerheadT2v2Ps5Tutorial";

        // The adapter is given its own path string and extension; this constructor leaves the
        // inherited firmwarePath field unchanged.
        firmwareUpdateAdapter = new FirmwareUpdateAmeliaT2v2HSMeta("t2v2_hs_meta", ".zip");
    }

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2V2Meta();
    }

    @Override
    public boolean hasLanguageChangeSupport() {
        return true;
    }

    @Override
    public boolean hasLowerHSPowerMode()
    {
        return true;
    }

    @Override
    public boolean hasLowerPowerDefault()
    {
        return false;
    }
}
