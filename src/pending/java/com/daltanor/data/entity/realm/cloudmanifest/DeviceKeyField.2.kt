/*
 * Reads and writes the deviceKey property of a RealmKnownDeviceEntity passed as Any; set casts the
 * value to non-null String, so null fails.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object DeviceKeyField : rm5(
    RealmKnownDeviceEntity::class.java,
    "deviceKey",
    "getDeviceKey()Ljava/lang/String;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).deviceKey

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).deviceKey = value as kotlin.String
    }
}
