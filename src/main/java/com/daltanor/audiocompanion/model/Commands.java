/*
 * Provides static helpers for device commands. It sends a byte command to a device address through
 * the adapter and formats bytes as hex text. It also tests single bits and zero-pads small
 * numbers.
 */
package com.daltanor.audiocompanion.model;

import android.util.Log;


import android.os.Build;

import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

abstract class Commands {
    public static final int PACKET_TYPE_NOTIFY = 1;
    /**
     * PACKET_TYPE_WRITE is 0, and each status code below is an offset from it. Success is 0, CRC
     * pass 1, CRC fail 2, file verification failed 3, invalid length 4 and other error -1.
     * Changing the packet types shifts every status value.
     */
    public static final int PACKET_TYPE_WRITE = PACKET_TYPE_NOTIFY - 1;
    public static final byte STATUS_CRC_FAIL = PACKET_TYPE_WRITE + 2;
    public static final byte STATUS_CRC_PASS = PACKET_TYPE_WRITE + 1;
    public static final byte STATUS_FILE_VERIFICATION_FAILED = PACKET_TYPE_WRITE + 3;
    public static final byte STATUS_INVALID_LENGTH = PACKET_TYPE_WRITE + 4;
    public static final byte STATUS_OTHER_ERROR = (byte) (PACKET_TYPE_WRITE - 1);
    static final byte STATUS_SUCCESS = PACKET_TYPE_WRITE;

    public Commands() {}

    /**
     * Uses a 1000 ms timeout when Build.MANUFACTURER matches the checked string regardless of
     * case, and 450 ms otherwise. The call blocks and can throw timeout or interrupted exceptions.
     */
    public static byte[] sendCommand(String deviceAddress, RazerBleAdapter source, byte[] command) throws BleDeviceTimeoutException, InterruptedException {
        return source.sendSchronizedCommandByAddress(deviceAddress, command, (Build.MANUFACTURER.equalsIgnoreCase("razer") ? 1000L : 450L));
    }

    public static byte[] sendCommand(String deviceAddress, RazerBleAdapter source, byte[] command, long timeout) throws BleDeviceTimeoutException, InterruptedException {
        return source.sendSchronizedCommandByAddress(deviceAddress, command, timeout);
    }

    public static String toString(byte data) {
        return String.format("%02X", data);
    }

    /**
     * Each byte becomes a space plus two uppercase hex digits, with a newline after every eighth
     * byte. For example, {0x01, 0xAB} gives " 01 AB". Null gives an empty string.
     */
    public static String toString(byte[] data) {
        StringBuffer returnValue = new StringBuffer();
        if (data != null) {
            int i = 0;
            while (i < data.length) {
                returnValue.append(" " + String.format("%02X", data[i]));
                i++;
                if (i % 8 == 0) {
                    returnValue.append("\n");
                }
            }
        }
        return returnValue.toString();
    }

    /**
     * n counts from 1, so n = 1 tests the lowest bit. For example, x = 0x05 is set for n = 1 and n
     * = 3.
     */
    public static boolean isSet(byte x, int n) {
        return ((1 << (n - 1)) & x) >= 1;
    }

    /**
     * Pads only values below 10: 7 gives "07", while 12 stays "12".
     */
    public static String paddInt(short zeroPaddValue) {
        if (zeroPaddValue < 10) {
            return "0" + zeroPaddValue;
        }
        return "" + zeroPaddValue;
    }
}
