/*
 * Reads and writes the bleDeviceAddress property of a RealmKnownDeviceEntity passed as Any; set
 * casts the value to non-null String, so a null value fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object BleDeviceAddressField : rm5(
    RealmKnownDeviceEntity::class.java,
    "bleDeviceAddress",
    "getBleDeviceAddress()Ljava/lang/String;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).bleDeviceAddress

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).bleDeviceAddress = value as kotlin.String
    }
}
