package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `lastUpdated` field of [RealmDeviceEntity]. */

internal object LastUpdatedField : MutablePropertyReference<Int?>(RealmDeviceEntity::class.java, "lastUpdated", "getLastUpdated()Ljava/lang/Integer;", 0) { override fun get(receiver: Any): Int? = (receiver as RealmDeviceEntity).lastUpdated; override fun set(receiver: Any, value: Int?) { (receiver as RealmDeviceEntity).lastUpdated = value }}
