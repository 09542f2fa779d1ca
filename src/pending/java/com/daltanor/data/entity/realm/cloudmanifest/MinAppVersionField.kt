package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `minAppVersion` field of [RealmDeviceEntity]. */

internal object MinAppVersionField : MutablePropertyReference<Int?>(RealmDeviceEntity::class.java, "minAppVersion", "getMinAppVersion()Ljava/lang/Integer;", 0) { override fun get(receiver: Any): Int? = (receiver as RealmDeviceEntity).minAppVersion; override fun set(receiver: Any, value: Int?) { (receiver as RealmDeviceEntity).minAppVersion = value }}
