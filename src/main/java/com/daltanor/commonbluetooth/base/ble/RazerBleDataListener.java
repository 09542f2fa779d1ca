/*
 * Callbacks that deliver the byte values of characteristic notifications and of reads from a GATT
 * connection.
 */
package com.daltanor.commonbluetooth.base.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface RazerBleDataListener {
    void onCharacteristicNotify(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] value);

    void onCharacteristicRead(BluetoothGatt bluetoothGatt, byte[] value);
}
