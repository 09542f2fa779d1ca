package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `parentGroup` field of [RealmDeviceEntity]. */

internal object ParentGroupField : MutablePropertyReference<String?>(RealmDeviceEntity::class.java, "parentGroup", "getParentGroup()Ljava/lang/String;", 0) { override fun get(receiver: Any): String? = (receiver as RealmDeviceEntity).parentGroup; override fun set(receiver: Any, value: String?) { (receiver as RealmDeviceEntity).parentGroup = value }}
