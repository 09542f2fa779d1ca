/*
 * Gives get/set access to RealmDeviceEntity.realmImageEntity through an untyped receiver, which
 * both methods cast to RealmDeviceEntity.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

// Mutable property reference to RealmDeviceEntity.realmImageEntity.
private object RealmImageEntityFieldReference : MutablePropertyReference(
    RealmDeviceEntity::class.java, "realmImageEntity", "getRealmImageEntity()Lcom/daltanor/data/entity/realm/cloudmanifest/RealmImageEntity;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmDeviceEntity).realmImageEntity
    }

    /**
     * Null passes the nullable cast and clears the link; any value that is not a RealmImageEntity
     * fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmDeviceEntity).realmImageEntity = value as RealmImageEntity?
    }
}
