/*
 * Builds the range-booster get and set requests, sends them with the inherited sendCommand, and
 * reads the fourth byte of the reply. That byte becomes the status kept in a new RangeBoost for a
 * get, or a success check for a set.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class RangeBoost extends Commands {

    final public static byte GET_RANGE_BOOSTER_STATUS = 0x26;
    public static byte[] createGetRangeBoosterStatusCommand() {
        return new byte[]{
                GET_RANGE_BOOSTER_STATUS, // command
                0x00,
                0x00,
        };
    }
    public static RangeBoost getRangeBoostValue(String mac, RazerBleAdapter adapter) throws BleDeviceTimeoutException, InterruptedException {
        byte[] response;
        response = sendCommand(mac, adapter, createGetRangeBoosterStatusCommand());

        RangeBoost rangeBoost = new RangeBoost();
        // The reply must be at least four bytes long, or this throws
        // ArrayIndexOutOfBoundsException; byte 3 is copied as the status.
        rangeBoost.status = response[3];
        return rangeBoost;
    }

    /**
     * 0xa6 is 166, which is above byte's range, so the cast stores it as -90.
     */
    final public static byte SET_RANGE_BOOSTER_STATUS = (byte) 0xa6;
    public static byte[] createSetRangeBoosterStatus(boolean status) {
        return new byte[]{
                SET_RANGE_BOOSTER_STATUS, // command
                0x00,
                0x01,
                (byte) (status?0x01:0x00)// on or off
        };
    }
    public static boolean setRangeBoosterStatus(String mac, RazerBleAdapter adapter, boolean enabled) throws BleDeviceTimeoutException, InterruptedException {
        byte[] command = createSetRangeBoosterStatus(enabled);
        // Returns true only when byte 3 of the reply is zero.
        return (sendCommand(mac, adapter, command, 2000L)[3] == (byte) 0x00);
    }

    public boolean isOn() {
        // Only a status of exactly 1 counts as on; the default 0 and any other value read as off.
        return status == 1;
    }

    int status = 0;

    @Override
    public String toString() {
        return "rangeBoosterStatus:" + status;
    }
}
