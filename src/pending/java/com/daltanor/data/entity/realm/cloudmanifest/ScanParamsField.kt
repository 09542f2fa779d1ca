package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.types.RealmList
import unnamed.MutablePropertyReference

/** Property reference to the `scanParams` field of [RealmDeviceEntity]. */

internal object ScanParamsField : MutablePropertyReference<RealmList<RealmSensorScannersEntity>?>(RealmDeviceEntity::class.java, "scanParams", "getScanParams()Lio/github/xilinjia/krdb/types/RealmList;", 0) { override fun get(receiver: Any): RealmList<RealmSensorScannersEntity>? = (receiver as RealmDeviceEntity).scanParams; override fun set(receiver: Any, value: RealmList<RealmSensorScannersEntity>?) { (receiver as RealmDeviceEntity).scanParams = value }}
