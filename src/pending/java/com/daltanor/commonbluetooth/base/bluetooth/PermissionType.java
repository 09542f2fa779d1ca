package com.daltanor.commonbluetooth.base.bluetooth;

import v4.h_2;

import we.a_2;

public enum PermissionType {
    BLUETOOTH,
    GPS_PERMISSION,
    LOCATION_ENABLED,
    BLUETOOTH_CONNECT,
    BLUETOOTH_SCAN;

    /**
     * The entries list is built once from values(), so it follows the order the constants are
     * declared in.
     */
    private static final a_2<PermissionType> entries = h_2.i(values());

    public static a_2<PermissionType> getEntries() {
        return entries;
    }
}
