/*
 * Reads and writes the localDeviceName property of a RealmKnownDeviceEntity passed as Any; set
 * casts to non-null String, so a null value fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object LocalDeviceNameField : rm5(
    RealmKnownDeviceEntity::class.java,
    "localDeviceName",
    "getLocalDeviceName()Ljava/lang/String;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).localDeviceName

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).localDeviceName = value as kotlin.String
    }
}
