/*
 * Callbacks that report GATT connection events, MTU changes, service discovery, exceptions and log
 * messages to the code using the connection.
 */
package com.daltanor.commonbluetooth.base.ble;

import android.bluetooth.BluetoothGatt;

public interface RazerBleConnectionListener {
    void onConnected(BluetoothGatt bluetoothGatt);

    void onDisconnected(BluetoothGatt bluetoothGatt);

    void onException(Exception exception);

    void onLogs(String message, boolean flag);

    void onMtuChange(BluetoothGatt bluetoothGatt, int mtu);

    void onServicesDiscovered();
}
