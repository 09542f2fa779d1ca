/*
 * Configures an edition on the base with its own name, edition resources, ids, tutorial and a
 * variant color. The firmware path, update adapter and language list are never assigned here, so
 * they keep the base constructor's values.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;

public class HammerheadT2Quartz extends HammerheadT2Base {

    public static final Parcelable.Creator<HammerheadT2Quartz> CREATOR = new Parcelable.Creator<HammerheadT2Quartz>() {
        public HammerheadT2Quartz createFromParcel(Parcel in) {
            return new HammerheadT2Quartz(in);
        }

        public HammerheadT2Quartz[] newArray(int size) {
            return new HammerheadT2Quartz[size];
        }
    };

    public HammerheadT2Quartz() {
        super();
        name = "Quartz True Wireless";
        deviceNameResource = R.string.device_name_hammerhead_t2_quartz;
        deviceEditionResource = R.string.device_edition_hammerhead_t2_quartz;
        // The image resources are set to -1, overriding the base constructor's values.
        deviceImageResource = -1;
        deviceNameImageResource = -1;
        deviceImageListResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        deviceImageLeftBackResource = -1;
        deviceImageRightBackResource = -1;
        deviceImageDeviceInfoResource = -1;
        deviceNameHeaderResource = R.string.device_name_hammerhead_t2_base_header;
        deviceNameListResource = R.string.device_name_hammerhead_t2_base_list;
        device_id = 9000005;
        modelId = 65;
        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerHeadQuartzTutorial";

        /*override*/
        device_key = "hammerhead_tws_t2_quartz";
        // This is a hex RGB color string, and no other class here sets this field.
        variantColor = "#F8A9B8";
    }

    /**
     * State comes only from the parcel via the base constructor; the color and ids above are not
     * re-applied.
     */
    public HammerheadT2Quartz(Parcel in) {
        super(in);
    }

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2Quartz();
    }
}
