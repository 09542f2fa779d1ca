/*
 * Defines the Opus Bape variant of Opus. The constructor lets Opus fill its defaults, then
 * overwrites the identity fields, name strings and image slots. Firmware updates use the
 * "opus_bape" path with a .dfu adapter. The no-argument constructor builds a default profile,
 * while CREATOR and the Parcel constructor rebuild one from a parcel.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateOpusBape;

public class OpusBape extends Opus {

    public OpusBape() {
        super();
        name = "Opus Bape";
        device_key = "opus_bape";

        deviceNameResource = R.string.device_name_opus_bape;
        deviceEditionResource = R.string.device_edition_opus_bape;

        // Each of these image slots gets -1 in place of a resource id.
        deviceImageResource = -1;
        deviceNameImageResource = -1;
        deviceImageDeviceInfoResource = -1;
        deviceNameListImageResource = -1;
        deviceImageListResource = -1;
        deviceNameHeaderResource = -1;
        deviceNameListResource = -1;

        modelId = 33;
        device_id = 9000014;

        firmwarePath = "opus_bape";
        firmwareUpdateAdapter = new FirmwareUpdateOpusBape(firmwarePath, ".dfu");

        device_key = "opus_bape";

        editionCirclesResource = -1;
    }


    /**
     * Only super(in) runs here, so none of the assignments in the no-argument constructor apply;
     * the restored fields are whatever Opus reads from the parcel.
     */
    public OpusBape(Parcel in) {
        super(in);
    }

    /**
     * Android finds this public static CREATOR field when it unparcels an OpusBape.
     */
    public static final Parcelable.Creator<OpusBape> CREATOR = new Parcelable.Creator<OpusBape>() {
        @Override
        public OpusBape createFromParcel(Parcel in) {
            return new OpusBape(in);
        }

        @Override
        public OpusBape[] newArray(int size) {
            return new OpusBape[size];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new OpusBape();
    }
}
