/*
 * Holds one known-device record as an immutable value: keys, type codes, addresses, names, a
 * signal reading, a selection flag and a last-connected timestamp.
 */
package com.daltanor.data.room.entity

/**
 * Every field but id defaults to null and id to 0, so callers can set only what they know;
 * equality and copy cover all fields.
 */
data class RoomKnownDeviceEntity(
    val id: Long = 0,
    val deviceManagerKey: String? = null,
    val deviceKey: String? = null,
    val deviceType: Int? = null,
    val productType: Int? = null,
    val productId: Int? = null,
    val editionId: Int? = null,
    val rssi: Int? = null,
    val bleDeviceAddress: String? = null,
    val primaryDeviceAddress: String? = null,
    val classicMacAddress: String? = null,
    val classicBluetoothName: String? = null,
    val secondaryDeviceAddress: String? = null,
    val isSelected: Boolean? = null,
    val lastConnectedTimeStamp: Long? = null,
    val localDeviceName: String? = null
)
