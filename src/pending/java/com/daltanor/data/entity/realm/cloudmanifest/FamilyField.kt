package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `family` field of [RealmDeviceEntity]. */

internal object FamilyField : MutablePropertyReference<String?>(RealmDeviceEntity::class.java, "family", "getFamily()Ljava/lang/String;", 0) { override fun get(receiver: Any): String? = (receiver as RealmDeviceEntity).family; override fun set(receiver: Any, value: String?) { (receiver as RealmDeviceEntity).family = value }}
