/*
 * Kitty variant with its own key, product type, model id 98, device id and firmware adapter; every
 * display resource is set to -1 and chromaMaxBrightness to 60. Connection UUIDs, supported
 * settings and command frames all come from Kitty.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.adapters.FirmwareUpdateKittyV2BT;

public class KittyV2BT extends Kitty{
    public static final Parcelable.Creator<KittyV2BT> CREATOR = new Parcelable.Creator<KittyV2BT>() {
        @Override
        public KittyV2BT createFromParcel(Parcel in) {
            return new KittyV2BT(in);
        }

        @Override
        public KittyV2BT[] newArray(int size) {
            return new KittyV2BT[size];
        }
    };

    public KittyV2BT(Parcel in) {
        super(in);
    }

    public KittyV2BT() {
        this.device_key = "kraken_kitty_v2_bt";
        this.productType = 0x05;
        this.modelId = 98;
        this.editionId = 0;
        this.device_id = 9000043;
        this.deviceImageResource = -1;
        this.deviceImageListResource = -1;
        this.deviceNameResource = -1;
        this.deviceEditionResource = -1;
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceNameHeaderResource = -1;
        this.deviceNameListResource = -1;
        this.deviceImageDeviceInfoResource = -1;
        // firmwarePath is reassigned before the adapter is built from it; swapping these two lines
        // would build the adapter from Kitty's "kitty2" path.
        this.firmwarePath = "kitty_v2_bt";
        this.firmwareUpdateAdapter = new FirmwareUpdateKittyV2BT(firmwarePath, ".zip");
        this.chromaMaxBrightness = 60f;
    }

    @Override
    public AudioDevice createInstance() {
        return new KittyV2BT();
    }
}
