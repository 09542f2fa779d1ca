package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `deviceManagerKey` field of [RealmDeviceEntity]. */

internal object DeviceManagerKeyField : MutablePropertyReference<String?>(RealmDeviceEntity::class.java, "deviceManagerKey", "getDeviceManagerKey()Ljava/lang/String;", 0) { override fun get(receiver: Any): String? = (receiver as RealmDeviceEntity).deviceManagerKey; override fun set(receiver: Any, value: String?) { (receiver as RealmDeviceEntity).deviceManagerKey = value }}
