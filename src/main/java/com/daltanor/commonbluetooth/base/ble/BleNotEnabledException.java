package com.daltanor.commonbluetooth.base.ble;

/**
 * Bluetooth is off.
 */
public class BleNotEnabledException extends Exception {
    public BleNotEnabledException() {
        super();
    }

    public BleNotEnabledException(String message) {
        super(message);
    }
}
