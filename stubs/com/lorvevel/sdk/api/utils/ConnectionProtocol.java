/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.utils.ConnectionProtocol (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.utils;

/** The transport to reach the device over: classic SPP, BLE GATT or LE audio. */
public enum ConnectionProtocol {
    PROTOCOL_SPP, PROTOCOL_BLE, PROTOCOL_LEA
}
