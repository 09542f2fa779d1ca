/*
 * Defines a variant of the parent headset that keeps its protocol and capability lists but has its
 * own id, key and edition. It also uses smaller adapter values for EQ traffic: 100 and 1 to write
 * bands, 150 and 2 to set the preset, and 160 and 2 to read bands. The no-arg constructor runs the
 * parent constructor first, so productType 71 and modelId 5 are inherited unchanged.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class SimoneT2HPPs extends SimoneT2 {
    public SimoneT2HPPs(Parcel in) {
        super(in);
    }

    /**
     * Every resource id is reset to -1, replacing the parent's name strings. editionId 0x80 is the
     * only edition value this variant sets.
     */
    public SimoneT2HPPs() {
        device_id = 9000204;
        name = "SimoneT2HPPs";
        device_key = "simone_t2_hp_ps";
        editionId=0x80;

        deviceNameResource = -1;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceEditionResource = -1;
        editionCirclesResource = -1;
        deviceNameHeaderResource = deviceNameListResource = -1;
        deviceImageDeviceInfoResource = -1;

    }

    /**
     * newArray returns an array of the size asked, so typed array unparceling gets one slot per
     * element.
     */
    public static Parcelable.Creator<SimoneT2HPPs> CREATOR = new Parcelable.Creator<SimoneT2HPPs>() {

        @Override
        public SimoneT2HPPs[] newArray(int size) {
            return new SimoneT2HPPs[size];
        }

        @Override
        public SimoneT2HPPs createFromParcel(Parcel source) {
            return new SimoneT2HPPs(source);
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new SimoneT2HPPs();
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
