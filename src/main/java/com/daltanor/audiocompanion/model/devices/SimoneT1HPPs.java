/*
 * Defines an edition of SimoneT1 that keeps its BLE, chroma and firmware setup, sets its own id,
 * key, name and edition id 0x80, and sets every name and image resource to -1. The EQ write and
 * band read pass smaller numeric arguments to the adapter than SimoneT1. setEqValue records the
 * chosen preset locally once the send completes.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class SimoneT1HPPs extends SimoneT1 {
    /**
     * Rebuilds instances through the Parcel constructor, which delegates all restoration to
     * SimoneT1.
     */
    public static Parcelable.Creator<SimoneT1HPPs> CREATOR = new Parcelable.Creator<SimoneT1HPPs>() {
        @Override
        public SimoneT1HPPs[] newArray(int i) {
            // Returns an array of the requested size.
            return new SimoneT1HPPs[i];
        }

        @Override
        public SimoneT1HPPs createFromParcel(android.os.Parcel source) {
            return new SimoneT1HPPs(source);
        }
    };
    public SimoneT1HPPs(Parcel in) {
        super(in);
    }

    /**
     * Runs the full SimoneT1 setup first, so only the fields assigned here differ from that model.
     */
    public SimoneT1HPPs(){
        super();
        device_id = 9000203;
        name = "SimoneT1HPPs";
        device_key="simone_t1_hp_ps";
        editionId = 0x80;
        deviceNameResource = -1;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceEditionResource = -1;
        editionCirclesResource = -1;
        deviceNameHeaderResource = -1;
        deviceNameListResource = -1;
        deviceImageDeviceInfoResource=-1;
    }
    /**
     * Same status check as SimoneT1: reply byte 3 must be 0. The adapter gets the arguments 100
     * and 1 here.
     */
    @Override
    public boolean setEqBandValues(RazerBleAdapter bleAdapter, int[] bandValues) throws BleDeviceTimeoutException, InterruptedException {
        byte[] command = createSetEqBands(bandValues);
        byte[] resultData =  bleAdapter.sendSchronizedCommandByAddress(address, command, 100,1 );
        if(resultData[3]!= 0x0) {
            return false;
        }
        return true;
    }

    @Override
    public AudioDevice createInstance(){
        return new SimoneT1HPPs();
    }

    /**
     * Sets eqValue from the setting once the send returns without an exception; the reply contents
     * are not inspected. Any failure is printed and returns false, leaving eqValue unchanged.
     */
    @Override
    public boolean setEqValue(RazerBleAdapter bleAdapter, EQSettings setting) {
        byte[] command = createSetEqCommand(setting);
        try {
            byte[] resultData =  bleAdapter.sendSchronizedCommandByAddress(address, command, 150,2,"setEQCommand");
            eqValue = (byte) setting.value;
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same parsing as SimoneT1: byte 2 gives the count and bytes from index 3 fill bandValues. The
     * adapter gets 160 and 2 here.
     */
    @Override
    public boolean updateEqBandValues(RazerBleAdapter bleAdapter) {
        try {
            byte[] resultData =  bleAdapter.sendSchronizedCommandByAddress(address, getEqBands(),160,2);
            int length = resultData[2] ;
            byte[] values = new byte[length];
            int k = 0 ;
            for(int i=3;i< resultData.length;i++){
                values[k] = resultData[i];
                k++;
            }
            bandValues = values;
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
