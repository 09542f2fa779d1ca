package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `productType` field of [RealmDeviceEntity]. */

internal object ProductTypeField : MutablePropertyReference<Int?>(RealmDeviceEntity::class.java, "productType", "getProductType()Ljava/lang/Integer;", 0) { override fun get(receiver: Any): Int? = (receiver as RealmDeviceEntity).productType; override fun set(receiver: Any, value: Int?) { (receiver as RealmDeviceEntity).productType = value }}
