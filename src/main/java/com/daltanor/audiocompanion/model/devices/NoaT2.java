package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.adapters.FirmwareupdateNoaAdapter;

/**
 * Leviathan V2 (noa_t2): the family's second generation, updated from the noa_t2 firmware manifest.
 */
public class NoaT2 extends NoaT1 {

    public NoaT2() {
        firmwarePath = "noa_t2";
        firmwareUpdateAdapter = new FirmwareupdateNoaAdapter(firmwarePath, ".zip");
    }

    public NoaT2(Parcel in) {
        super(in);
    }

    @Override
    public AudioDevice createInstance() {
        return new NoaT2();
    }

    public static final Parcelable.Creator<NoaT2> CREATOR = new Parcelable.Creator<NoaT2>() {
        @Override
        public NoaT2 createFromParcel(Parcel in) {
            return new NoaT2(in);
        }

        @Override
        public NoaT2[] newArray(int size) {
            return new NoaT2[size];
        }
    };
}
