package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `isCTKDSupported` field of [RealmDeviceEntity]. */

internal object IsCTKDSupportedField : MutablePropertyReference<Boolean?>(RealmDeviceEntity::class.java, "isCTKDSupported", "isCTKDSupported()Ljava/lang/Boolean;", 0) { override fun get(receiver: Any): Boolean? = (receiver as RealmDeviceEntity).isCTKDSupported; override fun set(receiver: Any, value: Boolean?) { (receiver as RealmDeviceEntity).isCTKDSupported = value }}
