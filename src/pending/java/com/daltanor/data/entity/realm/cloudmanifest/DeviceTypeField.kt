/*
 * Reads and writes the nullable Int deviceType of a RealmKnownDeviceEntity passed as Any; a
 * receiver of any other type fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object DeviceTypeField : rm5(
    RealmKnownDeviceEntity::class.java,
    "deviceType",
    "getDeviceType()Ljava/lang/Integer;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).deviceType

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).deviceType = value as kotlin.Int?
    }
}
