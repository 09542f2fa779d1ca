package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `releaseDateTime` field of [RealmDeviceEntity]. */

internal object ReleaseDateTimeField : MutablePropertyReference<Long?>(RealmDeviceEntity::class.java, "releaseDateTime", "getReleaseDateTime()Ljava/lang/Long;", 0) { override fun get(receiver: Any): Long? = (receiver as RealmDeviceEntity).releaseDateTime; override fun set(receiver: Any, value: Long?) { (receiver as RealmDeviceEntity).releaseDateTime = value }}
