package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `primaryDisplay` field of [RealmDeviceEntity]. */

internal object PrimaryDisplayField : MutablePropertyReference<Boolean?>(RealmDeviceEntity::class.java, "primaryDisplay", "getPrimaryDisplay()Ljava/lang/Boolean;", 0) { override fun get(receiver: Any): Boolean? = (receiver as RealmDeviceEntity).primaryDisplay; override fun set(receiver: Any, value: Boolean?) { (receiver as RealmDeviceEntity).primaryDisplay = value }}
