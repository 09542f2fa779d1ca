package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `realmCopyrightEntity` field of [RealmDeviceEntity]. */

internal object RealmCopyrightEntityField : MutablePropertyReference<RealmCopyrightEntity?>(RealmDeviceEntity::class.java, "realmCopyrightEntity", "getRealmCopyrightEntity()Lcom/daltanor/data/entity/realm/cloudmanifest/RealmCopyrightEntity;", 0) { override fun get(receiver: Any): RealmCopyrightEntity? = (receiver as RealmDeviceEntity).realmCopyrightEntity; override fun set(receiver: Any, value: RealmCopyrightEntity?) { (receiver as RealmDeviceEntity).realmCopyrightEntity = value }}
