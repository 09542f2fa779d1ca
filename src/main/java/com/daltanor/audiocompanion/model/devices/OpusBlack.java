/*
 * Defines the Opus Black variant of Opus. The constructor runs the Opus defaults first, then
 * replaces the identity, string resources and images, points firmware updates at "opus_black" with
 * a .dfu adapter, and sets an edition-circles drawable and a black variant color. CREATOR and the
 * Parcel constructor restore instances from a parcel, and createInstance hands out a fresh default
 * one.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateOpusBlack;

public class OpusBlack extends Opus {

    public OpusBlack() {
        super();

        name = "Opus Black";
        device_key = "opus_black";

        deviceNameResource = R.string.device_name_opus_black;
        deviceEditionResource = R.string.device_edition_opus_black;

        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceImageDeviceInfoResource = -1;
        deviceNameHeaderResource = -1;
        deviceNameListResource = -1;

        // Written in hex: 0x11 is 17 in decimal.
        modelId = 0x11;
        device_id = 9000011;

        firmwarePath = "opus_black";
        firmwareUpdateAdapter = new FirmwareUpdateOpusBlack(firmwarePath, ".dfu");

        editionCirclesResource = R.drawable.ic_opus_black_blue_editions;

        device_key = "opus_black";

        variantColor = "#000000";
    }

    /**
     * Restoring skips this class's constructor body, so the values come only from what Opus reads
     * out of the parcel.
     */
    public OpusBlack(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<OpusBlack> CREATOR = new Parcelable.Creator<OpusBlack>() {
        @Override
        public OpusBlack createFromParcel(Parcel in) {
            return new OpusBlack(in);
        }

        @Override
        public OpusBlack[] newArray(int size) {
            return new OpusBlack[size];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new OpusBlack();
    }
}
