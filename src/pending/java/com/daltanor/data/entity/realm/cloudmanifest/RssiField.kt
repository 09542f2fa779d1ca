/*
 * Reads and writes the nullable Int rssi of a RealmKnownDeviceEntity passed as Any; a receiver of
 * another type fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object RssiField : rm5(
    RealmKnownDeviceEntity::class.java,
    "rssi",
    "getRssi()Ljava/lang/Integer;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).rssi

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).rssi = value as kotlin.Int?
    }
}
