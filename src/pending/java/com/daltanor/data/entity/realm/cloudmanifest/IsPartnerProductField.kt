package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

/** Property reference to the `isPartnerProduct` field of [RealmDeviceEntity]. */

internal object IsPartnerProductField : MutablePropertyReference<Boolean?>(RealmDeviceEntity::class.java, "isPartnerProduct", "isPartnerProduct()Ljava/lang/Boolean;", 0) { override fun get(receiver: Any): Boolean? = (receiver as RealmDeviceEntity).isPartnerProduct; override fun set(receiver: Any, value: Boolean?) { (receiver as RealmDeviceEntity).isPartnerProduct = value }}
