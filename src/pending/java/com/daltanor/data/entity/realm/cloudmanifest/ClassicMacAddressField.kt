/*
 * Reads and writes the classicMacAddress property of a RealmKnownDeviceEntity passed as Any; set
 * casts the value to non-null String, so a null value fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object ClassicMacAddressField : rm5(
    RealmKnownDeviceEntity::class.java,
    "classicMacAddress",
    "getClassicMacAddress()Ljava/lang/String;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).classicMacAddress

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).classicMacAddress = value as kotlin.String
    }
}
