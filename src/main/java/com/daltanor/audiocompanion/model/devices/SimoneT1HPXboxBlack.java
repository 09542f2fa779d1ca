/*
 * Describes one SimoneT1 headset edition. The no-argument constructor fills in its identifying
 * fields, and the Parcel constructor together with CREATOR rebuilds an instance through the parent
 * class. Each EQ method builds a command with helpers from AudioDevice or the parent and sends it
 * to this.address through the RazerBleAdapter. Only setEqValue and updateEqBandValues store state
 * afterwards, in eqValue and bandValues.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class SimoneT1HPXboxBlack extends SimoneT1 {

    /**
     * Rebuilds an instance by handing the Parcel to the Parcel constructor, which leaves all the
     * reading to SimoneT1.
     */
    public static Parcelable.Creator<SimoneT1HPXboxBlack> CREATOR = new Parcelable.Creator<SimoneT1HPXboxBlack>() {
        @Override
        public SimoneT1HPXboxBlack createFromParcel(Parcel in) {
            SimoneT1HPXboxBlack c = new SimoneT1HPXboxBlack(in);
            return c;
        }

        @Override
        public SimoneT1HPXboxBlack[] newArray(int size) {
            return new SimoneT1HPXboxBlack[size];
        }
    };

    public SimoneT1HPXboxBlack(Parcel in) {
        super(in);
    }

    /**
     * Gives a fresh copy built by the no-argument constructor, so it carries this edition's
     * identifiers and not any state of the current object.
     */
    @Override
    public AudioDevice createInstance() {
        return new SimoneT1HPXboxBlack();
    }

    /**
     * The fourth byte of the reply decides the result, and zero counts as accepted. Timeouts and
     * interrupts are not caught here and reach the caller.
     */
    @Override
    public boolean setEqBandValues(RazerBleAdapter razerBleAdapter, int[] bandValues) throws BleDeviceTimeoutException, InterruptedException {
        byte[] command = AudioDevice.createSetEqBands(bandValues);
        byte[] response = razerBleAdapter.sendSchronizedCommandByAddress(this.address, command, 100, 1);
        return response[3] == 0;
    }

    /**
     * Any exception during the send is caught and turned into false.
     */
    @Override
    public boolean setEqValue(RazerBleAdapter razerBleAdapter, EQSettings eqValue) {
        byte[] command = createSetEqCommand(eqValue);
        try {
            razerBleAdapter.sendSchronizedCommandByAddress(this.address, command, 150, 2, "setEQCommand");
            // The reply is not inspected, and the cached value changes only once the send has
            // returned.
            this.eqValue = (byte)eqValue.value;
            return true;
        } catch(Exception exception ) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * On any exception, the previous bandValues array is kept and false is returned.
     */
    @Override
    public boolean updateEqBandValues(RazerBleAdapter razerBleAdapter) {
        try {
            byte[] command = getEqBands();
            byte[] response = razerBleAdapter.sendSchronizedCommandByAddress(this.address, command, 160, 2);
            // response[2] holds the band count, band values start at index 3
            byte[] newBandValues = new byte[response[2]];
            // For example, a reply of length 8 with response[2] equal to 5 copies bytes 3 to 7
            // into slots 0 to 4.
            for (int i = 3, j = 0; i < response.length; i++, j++) {
                newBandValues[j] = response[i];
            }
            this.bandValues = newBandValues;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public SimoneT1HPXboxBlack() {
        /**
         * Simone_T1_HP_XBOX_Black
         */
        device_id = 9000200;
        name = "SimoneT1HPXboxBlack";
        device_key = "simone_t1_hp_xbox_black";

        // Mercury shares productType 53 and modelId 10, so editionId 0 is what sets this edition
        // apart.
        productType = 53;
        modelId = 10;
        editionId = 0;

        // Each resource field is set to -1 here.
        deviceNameResource = -1;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceEditionResource = -1;
        editionCirclesResource = -1;
    }

}
