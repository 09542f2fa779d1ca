/*
 * KittyV2BT variant whose constructor runs after both the Kitty and KittyV2BT constructors. Most
 * assignments repeat the values KittyV2BT has just set; the ones that change are device_key,
 * editionId (0 to 128) and device_id. chromaMaxBrightness of 60 is inherited from KittyV2BT rather
 * than set here.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.adapters.FirmwareUpdateKittyV2BT;

public class KittyV2BTGlobal extends KittyV2BT {
    public static final Parcelable.Creator<KittyV2BTGlobal> CREATOR = new Parcelable.Creator<KittyV2BTGlobal>() {
        @Override
        public KittyV2BTGlobal createFromParcel(Parcel in) {
            return new KittyV2BTGlobal(in);
        }

        @Override
        public KittyV2BTGlobal[] newArray(int size) {
            return new KittyV2BTGlobal[size];
        }
    };

    public KittyV2BTGlobal(Parcel in) {
        super(in);
    }

    public KittyV2BTGlobal() {
        this.device_key = "kraken_kitty_v2_bt_global";
        this.productType = 0x05;
        this.modelId = 98;
        this.editionId = 128;
        this.device_id = 9000044;
        this.deviceImageResource = -1;
        this.deviceImageListResource = -1;
        this.deviceNameResource = -1;
        this.deviceEditionResource = -1;
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceNameHeaderResource = -1;
        this.deviceNameListResource = -1;
        this.deviceImageDeviceInfoResource = -1;
        this.firmwarePath = "kitty_v2_bt";
        // Creates a second adapter with the same path and suffix, replacing the one the KittyV2BT
        // constructor built.
        this.firmwareUpdateAdapter = new FirmwareUpdateKittyV2BT(firmwarePath, ".zip");

    }

    /**
     * Returns a fresh instance so new objects keep this subclass type.
     */
    @Override
    public AudioDevice createInstance() {
        return new KittyV2BTGlobal();
    }
}
