package com.daltanor.commonbluetooth.base.ble;

/**
 * No answer from the device within the time allowed.
 */
public class BleDeviceTimeoutException extends Exception {
    public BleDeviceTimeoutException() {
        super();
    }

    public BleDeviceTimeoutException(String message) {
        super(message);
    }
}
