/*
 * Reads and writes the secondaryDeviceAddress property of a RealmKnownDeviceEntity passed as Any;
 * set casts the value to non-null String, so a null value fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object SecondaryDeviceAddressField : rm5(
    RealmKnownDeviceEntity::class.java,
    "secondaryDeviceAddress",
    "getSecondaryDeviceAddress()Ljava/lang/String;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).secondaryDeviceAddress

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).secondaryDeviceAddress = value as kotlin.String
    }
}
