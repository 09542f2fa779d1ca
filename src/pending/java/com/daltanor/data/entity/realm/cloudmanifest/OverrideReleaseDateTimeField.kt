package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `overrideReleaseDateTime` field of [RealmDeviceEntity]. */

internal object OverrideReleaseDateTimeField : MutablePropertyReference<Boolean>(RealmDeviceEntity::class.java, "overrideReleaseDateTime", "getOverrideReleaseDateTime()Z", 0) { override fun get(receiver: Any): Boolean = (receiver as RealmDeviceEntity).overrideReleaseDateTime; override fun set(receiver: Any, value: Boolean) { (receiver as RealmDeviceEntity).overrideReleaseDateTime = value }}
