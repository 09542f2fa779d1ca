package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `deviceKey` field of [RealmDeviceEntity]. */

internal object DeviceKeyField : MutablePropertyReference<String?>(RealmDeviceEntity::class.java, "deviceKey", "getDeviceKey()Ljava/lang/String;", 0) { override fun get(receiver: Any): String? = (receiver as RealmDeviceEntity).deviceKey; override fun set(receiver: Any, value: String?) { (receiver as RealmDeviceEntity).deviceKey = value }}
