/*
 * Mercury colour variant of the earbuds. After the earbud constructor runs, it sets its own name,
 * edition string, tutorial class, ids, key and a light variant colour, and resets the image
 * resources.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class HammerheadT2Mercury extends HammerheadT2Base {

    public HammerheadT2Mercury() {

        name = "Mercury True Wireless";
        deviceNameResource = R.string.device_name_hammerhead_t2_mercury;
        deviceEditionResource = R.string.device_edition_hammerhead_t2_mercury;

        deviceImageResource = -1;
        deviceNameImageResource = -1;
        deviceImageListResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        deviceImageLeftBackResource = -1;
        deviceImageRightBackResource = -1;
        deviceImageDeviceInfoResource = -1;

        // Header and list names reuse the base earbud resources, the same values the base
        // constructor already assigned.
        deviceNameHeaderResource = R.string.device_name_hammerhead_t2_base_header;
        deviceNameListResource = R.string.device_name_hammerhead_t2_base_list;
        device_id = 9000004;
        // Decimal 49, which is 0x31.
        modelId = 49;

        // Given as a fully qualified class name string, so renaming that tutorial class is not
        // caught at compile time.
        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerHeadMercuryTutorial";

        device_key = "hammerhead_tws_t2_mercury";
        // A light grey RGB hex value, against the base black "#000000".
        variantColor = "#F4F4F4";

    }

    public HammerheadT2Mercury(Parcel in) {
        super(in);
    }

    public static final Creator<HammerheadT2Mercury> CREATOR = new Parcelable.Creator<HammerheadT2Mercury>() {
        public HammerheadT2Mercury createFromParcel(Parcel paramParcel) {
            return new HammerheadT2Mercury(paramParcel);
        }

        public HammerheadT2Mercury[] newArray(int paramInt) {
            return new HammerheadT2Mercury[paramInt];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2Mercury();
    }

}
