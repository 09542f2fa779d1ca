package com.daltanor.commonbluetooth.base.ble;

/**
 * This device has no Bluetooth adapter.
 */
public class BleNotSupportedException extends Exception {
    public BleNotSupportedException() {
        super();
    }

    public BleNotSupportedException(String message) {
        super(message);
    }
}
