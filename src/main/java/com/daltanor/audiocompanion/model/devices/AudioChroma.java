/*
 * Abstract AudioV2 subtype that keeps both parent constructors and passes updateFromDevice
 * straight to the parent, adding only synchronization on this object.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;

import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public abstract class AudioChroma extends AudioV2 {
    public AudioChroma(Parcel p) {
        super(p);
    }

    public AudioChroma() {
        super();
    }

    @Override
    public synchronized boolean updateFromDevice(Context context, RazerBleAdapter bleAdapter) {
        return super.updateFromDevice(context,bleAdapter) ;
    }
}
