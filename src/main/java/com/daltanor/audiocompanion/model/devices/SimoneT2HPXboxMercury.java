/*
 * Defines a variant of the parent headset with its own id, key, product type, model and edition,
 * plus a light gray variant color, while keeping the parent's protocol and capability lists. The
 * no-arg constructor runs the parent constructor first, then overwrites only the fields set here.
 * The EQ overrides use smaller adapter values than the parent: 100 and 1 to write bands, 150 and 2
 * to set the preset, and 160 and 2 to read bands.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class SimoneT2HPXboxMercury extends SimoneT2 {
    public SimoneT2HPXboxMercury(Parcel in) {
        super(in);
    }

    public SimoneT2HPXboxMercury() {
        device_id = 9000202;
        name = "SimoneT2HPXboxMercury";
        device_key = "simone_t2_hp_xbox_mercury";

        // productType 0x31 (49) and modelId 0xa (10) replace the parent's 71 and 5. editionId 0x81
        // is what separates this variant from the sibling class here that uses 0x80 with the same
        // type and model.
        productType = 0x31;
        modelId = 0xa;
        editionId = 0x81;

        deviceNameResource = -1;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceEditionResource = -1;
        editionCirclesResource = -1;
        deviceNameHeaderResource = deviceNameListResource = -1;
        deviceImageDeviceInfoResource = -1;
        variantColor = "#F4F4F4";

    }

    /**
     * newArray returns an array of the size requested.
     */
    public static Parcelable.Creator<SimoneT2HPXboxMercury> CREATOR = new Parcelable.Creator<SimoneT2HPXboxMercury>() {

        @Override
        public SimoneT2HPXboxMercury[] newArray(int size) {
            return new SimoneT2HPXboxMercury[size];
        }

        @Override
        public SimoneT2HPXboxMercury createFromParcel(Parcel source) {
            return new SimoneT2HPXboxMercury(source);
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new SimoneT2HPXboxMercury();
    }

    @Override
    public boolean setEqBandValues(RazerBleAdapter bleAdapter, int[] values) throws BleDeviceTimeoutException, InterruptedException {
        int timeout = 100;

        byte[] map = bleAdapter.sendSchronizedCommandByAddress(address, createSetEqBands(values), timeout, 1);
        return map[3] == 0x00;
    }
    @Override
    public boolean setEqValue(RazerBleAdapter bleAdapter, EQSettings value) {
        byte[] command = createSetEqCommand(value);
        try {
            bleAdapter.sendSchronizedCommandByAddress(address, command, 150, 2,"setEQCommand");
            eqValue = (byte) value.value;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean updateEqBandValues(RazerBleAdapter bleAdapter) {
        try {
            byte[] command = getEqBands();
            byte[] map = bleAdapter.sendSchronizedCommandByAddress(address, command, 160, 2);
            byte[] returnBytes = new byte[map[2]];
            int j = 0;
            for (int index = 3; index < map.length; index++) {
                returnBytes[j] = map[index];
                j++;
            }
            bandValues = returnBytes;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
