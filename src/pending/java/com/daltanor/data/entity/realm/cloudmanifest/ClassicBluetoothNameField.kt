/*
 * Reads and writes the classicBluetoothName property of a RealmKnownDeviceEntity passed as Any;
 * set casts the value to non-null String, so a null value fails the cast.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.rm5

internal object ClassicBluetoothNameField : rm5(
    RealmKnownDeviceEntity::class.java,
    "classicBluetoothName",
    "getClassicBluetoothName()Ljava/lang/String;",
    0) {
    override fun get(receiver: Any) = (receiver as RealmKnownDeviceEntity).classicBluetoothName

    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmKnownDeviceEntity).classicBluetoothName = value as kotlin.String
    }
}
