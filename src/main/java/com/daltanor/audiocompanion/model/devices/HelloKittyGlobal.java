/*
 * Describes a Kitty variant by replacing some of the fields the Kitty constructor has already set:
 * key, name and edition strings, edition id 128, device id and firmware paths. Everything not
 * reassigned here, such as UUIDs, supported settings, command frames and chroma layout, comes
 * unchanged from Kitty.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateKittyAdapter;

public class HelloKittyGlobal extends Kitty {
    public static final Parcelable.Creator<HelloKittyGlobal> CREATOR = new Parcelable.Creator<HelloKittyGlobal>() {
        @Override
        public HelloKittyGlobal createFromParcel(Parcel in) {
            return new HelloKittyGlobal(in);
        }

        @Override
        public HelloKittyGlobal[] newArray(int size) {
            return new HelloKittyGlobal[size];
        }
    };

    public HelloKittyGlobal(Parcel in) {
        super(in);
    }

    /**
     * Runs after the implicit Kitty constructor, so each assignment here overrides the Kitty
     * default for that field.
     */
    public HelloKittyGlobal() {
        this.device_key = "hello_kitty_global";
        this.deviceNameResource = R.string.device_name_hello_kitty_global;
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceEditionResource = R.string.device_edition_hello_kitty_global;
        this.deviceNameHeaderResource = R.string.device_name_hello_kitty_global_header;
        this.deviceNameListResource = R.string.device_name_hello_kitty_global_list;
        this.deviceImageDeviceInfoResource = -1;
        this.modelId = 1;
        this.editionId = 128;
        this.device_id = 9000042;
        this.deviceImageResource = -1;
        this.deviceImageListResource = -1;
        this.firmwarePath = "hello_kitty";
        // The adapter is built from the literal "kitty2", not from firmwarePath, so changing
        // firmwarePath above leaves this adapter untouched.
        this.firmwareUpdateAdapter = new FirmwareUpdateKittyAdapter("kitty2", ".zip");
        this.minimum_chroma_versionResource = 100005000;
    }

    @Override
    public AudioDevice createInstance() {
        return new HelloKittyGlobal();
    }
}
