package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.types.RealmList
import unnamed.MutablePropertyReference

/** Property reference to the `secondaryDisplay` field of [RealmDeviceEntity]. */

internal object SecondaryDisplayField : MutablePropertyReference<RealmList<RealmSecondaryDisplayEntity>?>(RealmDeviceEntity::class.java, "secondaryDisplay", "getSecondaryDisplay()Lio/github/xilinjia/krdb/types/RealmList;", 0) { override fun get(receiver: Any): RealmList<RealmSecondaryDisplayEntity>? = (receiver as RealmDeviceEntity).secondaryDisplay; override fun set(receiver: Any, value: RealmList<RealmSecondaryDisplayEntity>?) { (receiver as RealmDeviceEntity).secondaryDisplay = value }}
