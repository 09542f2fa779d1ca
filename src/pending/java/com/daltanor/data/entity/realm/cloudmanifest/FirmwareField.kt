package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `firmware` field of [RealmDeviceEntity]. */

internal object FirmwareField : MutablePropertyReference<RealmFirmwareEntity?>(RealmDeviceEntity::class.java, "firmware", "getFirmware()Lcom/daltanor/data/entity/realm/cloudmanifest/RealmFirmwareEntity;", 0) { override fun get(receiver: Any): RealmFirmwareEntity? = (receiver as RealmDeviceEntity).firmware; override fun set(receiver: Any, value: RealmFirmwareEntity?) { (receiver as RealmDeviceEntity).firmware = value }}
