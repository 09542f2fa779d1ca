/*
 * Describes the Mercury edition of the SimoneT1 headset. It sends the same EQ commands as the
 * Black edition and keeps the same fields in step. The default constructor sets its identifiers.
 * CREATOR and the Parcel constructor restore instances by delegating all field reading to the
 * parent class.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class SimoneT1HPXboxMercury  extends SimoneT1{

    /**
     * Android calls this to recreate instances from a Parcel. It relies entirely on the parent's
     * Parcel constructor.
     */
    public static Parcelable.Creator<SimoneT1HPXboxMercury> CREATOR
            = new Parcelable.Creator<SimoneT1HPXboxMercury>() {
        @Override
        public SimoneT1HPXboxMercury createFromParcel(Parcel in) {
            SimoneT1HPXboxMercury c = new SimoneT1HPXboxMercury(in);
            return c; }

        @Override
        public SimoneT1HPXboxMercury[] newArray(int size) {
            return new SimoneT1HPXboxMercury[size];
        }
    };
    public SimoneT1HPXboxMercury(Parcel in){
        super(in);
    }

    /**
     * Returns a new default instance with Mercury's identifiers, independent of this object's
     * address or EQ state.
     */
    @Override
    public AudioDevice createInstance() {
        return new SimoneT1HPXboxMercury();
    }

    /**
     * Sends the band values and treats a zero in reply byte 3 as success.
     * BleDeviceTimeoutException and InterruptedException propagate unchanged.
     */
    @Override
    public boolean setEqBandValues(RazerBleAdapter razerBleAdapter, int[] bandValues) throws BleDeviceTimeoutException, InterruptedException {
        byte[] command = AudioDevice.createSetEqBands(bandValues);
        byte[] response = razerBleAdapter.sendSchronizedCommandByAddress(this.address, command, 100, 1);
        return response[3] == 0;
    }

    /**
     * The cached eqValue is written only after the send returns without throwing. Any failure
     * leaves it as it was and yields false.
     */
    @Override
    public boolean setEqValue(RazerBleAdapter razerBleAdapter, EQSettings eqValue) {
        byte[] command = createSetEqCommand(eqValue);
        try {
            razerBleAdapter.sendSchronizedCommandByAddress(this.address, command, 150, 2, "setEQCommand");
            this.eqValue = (byte)eqValue.value;
            return true;
        } catch(Exception exception ) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Fetches the current band values and swaps in a newly built array. Exceptions leave the old
     * array in place and return false.
     */
    @Override
    public boolean updateEqBandValues(RazerBleAdapter razerBleAdapter) {
        try {
            byte[] command = getEqBands();
            byte[] response = razerBleAdapter.sendSchronizedCommandByAddress(this.address, command, 160, 2);
            // response[2] holds the band count, band values start at index 3
            byte[] newBandValues = new byte[response[2]];
            // A reply of length 7 with a count of 4 fills slots 0 to 3 from bytes 3 to 6.
            for (int i = 3, j = 0; i < response.length; i++, j++) {
                newBandValues[j] = response[i];
            }
            this.bandValues = newBandValues;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Reached only when the try block finished without an exception.
        return true;
    }

    public SimoneT1HPXboxMercury() {
        /**
         * Simone_T1_HP_XBOX_Mercury
         */
        device_id = 9000205;
        name = "SimoneT1HPXboxMercury";
        device_key = "simone_t1_hp_xbox_mercury";

        productType = 53;
        modelId = 10;
        // Setting bit 7 gives the value that separates this edition from the Black one, which
        // shares productType and modelId but uses editionId 0.
        editionId = (1<<7); //ID is 128

        // Every resource field here holds -1.
        deviceNameResource = -1;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceEditionResource = -1;
        editionCirclesResource = -1;
    }

}
