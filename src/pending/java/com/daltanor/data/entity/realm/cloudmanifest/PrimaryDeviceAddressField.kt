/*
 * Reads and writes the primaryDeviceAddress property of a RealmKnownDeviceEntity passed as Any;
 * set casts the value to non-null String, so a null value fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object PrimaryDeviceAddressField : rm5(
    RealmKnownDeviceEntity::class.java,
    "primaryDeviceAddress",
    "getPrimaryDeviceAddress()Ljava/lang/String;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).primaryDeviceAddress

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).primaryDeviceAddress = value as kotlin.String
    }
}
