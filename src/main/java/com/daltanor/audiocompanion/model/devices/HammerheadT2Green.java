/*
 * Green colour variant of the earbuds. It keeps every earbud default except the display name, name
 * resource, device id, key and model id.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class HammerheadT2Green extends HammerheadT2Base {

    public HammerheadT2Green() {

        name = "Green True Wireless";
        deviceNameResource = R.string.device_name_hammerhead_t2_green;
        // 0x41 is 65 decimal, unlike the base model id 1 and Mercury's 49; variantColor is not
        // set, so it stays the base "#000000".
        modelId = 0x41;
        device_id = 9000007;
        device_key = "hammerhead_tws_t2_green";
    }

    public HammerheadT2Green(Parcel in) {
        super(in);
    }

    public static final Creator<HammerheadT2Green> CREATOR = new Parcelable.Creator<HammerheadT2Green>() {
        public HammerheadT2Green createFromParcel(Parcel paramParcel) {
            return new HammerheadT2Green(paramParcel);
        }

        public HammerheadT2Green[] newArray(int paramInt) {
            return new HammerheadT2Green[paramInt];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2Green();
    }

}
