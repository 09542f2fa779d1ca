package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `pairingGuideType` field of [RealmDeviceEntity]. */

internal object PairingGuideTypeField : MutablePropertyReference<Int?>(RealmDeviceEntity::class.java, "pairingGuideType", "getPairingGuideType()Ljava/lang/Integer;", 0) { override fun get(receiver: Any): Int? = (receiver as RealmDeviceEntity).pairingGuideType; override fun set(receiver: Any, value: Int?) { (receiver as RealmDeviceEntity).pairingGuideType = value }}
