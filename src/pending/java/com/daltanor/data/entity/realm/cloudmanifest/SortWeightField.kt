package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `sortWeight` field of [RealmDeviceEntity]. */

internal object SortWeightField : MutablePropertyReference<String?>(RealmDeviceEntity::class.java, "sortWeight", "getSortWeight()Ljava/lang/String;", 0) { override fun get(receiver: Any): String? = (receiver as RealmDeviceEntity).sortWeight; override fun set(receiver: Any, value: String?) { (receiver as RealmDeviceEntity).sortWeight = value }}
