/*
 * Checked exception with no message or extra fields of its own.
 */
package com.daltanor.commonbluetooth.base.ble;

public class RazerBleDeviceFailedToConnectException extends Exception {
}
