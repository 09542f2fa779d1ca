package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `deviceId` field of [RealmDeviceEntity]. */

internal object DeviceIdField : MutablePropertyReference<String?>(RealmDeviceEntity::class.java, "deviceId", "getDeviceId()Ljava/lang/String;", 0) { override fun get(receiver: Any): String? = (receiver as RealmDeviceEntity).deviceId; override fun set(receiver: Any, value: String?) { (receiver as RealmDeviceEntity).deviceId = value }}
