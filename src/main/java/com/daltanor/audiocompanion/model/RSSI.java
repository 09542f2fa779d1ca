package com.daltanor.audiocompanion.model;

import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

/**
 * The signal strengths the headset measures on its links, in dBm: two readings (left and right bud), or four on
 * headsets that report both directions. Asked with opcode 0x22 like the battery (0x21); the readings follow the
 * reply's three header bytes, one signed byte each.
 */
public class RSSI extends Commands {
    static final byte GET_RSSI = 0x22;

    public static int[] getRssi(String address, RazerBleAdapter adapter) throws BleDeviceTimeoutException, InterruptedException {
        byte[] reply = sendCommand(address, adapter, new byte[]{GET_RSSI, 0x0, 0x0});
        int[] readings = new int[reply.length - 3];
        for (int i = 0; i < readings.length; i++) {
            readings[i] = reply[3 + i];
        }
        return readings;
    }
}
