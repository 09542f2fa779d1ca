/*
 * Defines a device variant that keeps everything from HammerheadT2Base except its key, id, display
 * name, name resource, model id and six image resources set to -1. The parcel constructor and
 * CREATOR restore it through the base class, and createInstance returns a fresh default.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class HammerheadT2Bape extends HammerheadT2Base {

    public HammerheadT2Bape() {
        device_key = "hammerhead_tws_t2_bape";
        device_id = 9000003;
        deviceImageResource = -1;
        deviceNameImageResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        deviceImageLeftBackResource = -1;
        deviceImageRightBackResource = -1;
        name = "Bape True Wireless";
        deviceNameResource = R.string.device_name_hammerhead_t2_bape;
        modelId = 17;
    }

    /**
     * All fields are read by the base-class constructor; the defaults above do not run here.
     */
    public HammerheadT2Bape(Parcel in) {
        super(in);
    }

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2Bape();
    }

    public static final Parcelable.Creator<HammerheadT2Bape> CREATOR = new Parcelable.Creator<HammerheadT2Bape>() {
        @Override
        public HammerheadT2Bape createFromParcel(Parcel in) {
            return new HammerheadT2Bape(in);
        }

        @Override
        public HammerheadT2Bape[] newArray(int size) {
            return new HammerheadT2Bape[size];
        }
    };

}
