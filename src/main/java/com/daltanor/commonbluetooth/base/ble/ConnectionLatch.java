package com.daltanor.commonbluetooth.base.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.concurrent.CountDownLatch;

/**
 * Waits for one connection attempt to a device: released by the GATT callbacks with status 0 once
 * the connection is ready, or with the failing status.
 */
public class ConnectionLatch extends CountDownLatch {
    private final BluetoothDevice device;
    private volatile int connectionStatus = -1;
    private volatile BluetoothGatt gatt;

    public ConnectionLatch(BluetoothDevice device) {
        super(1);
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public void returnSuccessState(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.connectionStatus = 0;
        countDown();
    }

    public void returnFailedConncetion(int status) {
        this.connectionStatus = status;
        countDown();
    }
}
