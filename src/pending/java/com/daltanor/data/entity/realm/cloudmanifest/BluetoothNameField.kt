package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `bluetoothName` field of [RealmDeviceEntity]. */

internal object BluetoothNameField : MutablePropertyReference<String?>(RealmDeviceEntity::class.java, "bluetoothName", "getBluetoothName()Ljava/lang/String;", 0) { override fun get(receiver: Any): String? = (receiver as RealmDeviceEntity).bluetoothName; override fun set(receiver: Any, value: String?) { (receiver as RealmDeviceEntity).bluetoothName = value }}
