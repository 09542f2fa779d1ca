/*
 * KittyV2BTGlobal variant: after the Kitty, KittyV2BT and KittyV2BTGlobal constructors run in that
 * order, it changes only device_key, editionId (128 to 129) and device_id, so all other fields,
 * the firmware adapter included, come from its parents.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class KittyV2BTGlobalCHS extends KittyV2BTGlobal {
    public static final Parcelable.Creator<KittyV2BTGlobalCHS> CREATOR = new Parcelable.Creator<KittyV2BTGlobalCHS>() {
        @Override
        public KittyV2BTGlobalCHS createFromParcel(Parcel in) {
            return new KittyV2BTGlobalCHS(in);
        }

        @Override
        public KittyV2BTGlobalCHS[] newArray(int size) {
            return new KittyV2BTGlobalCHS[size];
        }
    };

    public KittyV2BTGlobalCHS(Parcel in) {
        super(in);
    }

    public KittyV2BTGlobalCHS() {
        this.device_key = "kraken_kitty_v2_bt_global_chs";
        this.editionId = 129;
        this.device_id = 9000045;
    }

    @Override
    public AudioDevice createInstance() {
        return new KittyV2BTGlobalCHS();
    }
}
