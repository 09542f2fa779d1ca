/*
 * Reads and writes the nullable Long lastConnectedTimeStamp of a RealmKnownDeviceEntity passed as
 * Any; a receiver of any other type fails the cast with ClassCastException.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object LastConnectedTimeStampField : rm5(
    RealmKnownDeviceEntity::class.java,
    "lastConnectedTimeStamp",
    "getLastConnectedTimeStamp()Ljava/lang/Long;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).lastConnectedTimeStamp

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).lastConnectedTimeStamp = value as kotlin.Long?
    }
}
