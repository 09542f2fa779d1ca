/*
 * Lists the five Bluetooth and location prerequisites a scan may lack, and exposes them through a
 * Kotlin EnumEntries built once from values().
 */
package com.daltanor.commonbluetooth.base.bluetooth;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
public enum PermissionType {
    BLUETOOTH,
    GPS_PERMISSION,
    LOCATION_ENABLED,
    BLUETOOTH_CONNECT,
    BLUETOOTH_SCAN;

    private static final EnumEntries<PermissionType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PermissionType> getEntries() {
        return entries;
    }
}
