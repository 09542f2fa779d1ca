/*
 * Reads and writes the deviceManagerKey property of a RealmKnownDeviceEntity passed as Any; set
 * casts the value to non-null String, so a null value fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object DeviceManagerKeyField : rm5(
    RealmKnownDeviceEntity::class.java,
    "deviceManagerKey",
    "getDeviceManagerKey()Ljava/lang/String;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).deviceManagerKey

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).deviceManagerKey = value as kotlin.String
    }
}
