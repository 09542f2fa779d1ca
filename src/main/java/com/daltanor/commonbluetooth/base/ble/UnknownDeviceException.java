/*
 * Checked exception whose message is optional; the no-argument form passes a null message.
 */
package com.daltanor.commonbluetooth.base.ble;

public class UnknownDeviceException extends Exception {
    public UnknownDeviceException(String message) {
        super(message);
    }

    public UnknownDeviceException() {
        this((String) null);
    }
}
