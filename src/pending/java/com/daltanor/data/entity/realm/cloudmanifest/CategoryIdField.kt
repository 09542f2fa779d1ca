package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `categoryId` field of [RealmDeviceEntity]. */

internal object CategoryIdField : MutablePropertyReference<String?>(RealmDeviceEntity::class.java, "categoryId", "getCategoryId()Ljava/lang/String;", 0) { override fun get(receiver: Any): String? = (receiver as RealmDeviceEntity).categoryId; override fun set(receiver: Any, value: String?) { (receiver as RealmDeviceEntity).categoryId = value }}
