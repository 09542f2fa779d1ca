/*
 * Gives get/set access to RealmDeviceEntity.realmExtraUrlsEntity through an untyped receiver, and
 * both methods cast the receiver to RealmDeviceEntity.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyReference

// Mutable property reference to RealmDeviceEntity.realmExtraUrlsEntity.
private object RealmExtraUrlsEntityFieldReference : MutablePropertyReference(
    RealmDeviceEntity::class.java, "realmExtraUrlsEntity", "getRealmExtraUrlsEntity()Lcom/daltanor/data/entity/realm/cloudmanifest/RealmExtraUrlsEntity;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmDeviceEntity).realmExtraUrlsEntity
    }

    /**
     * Null is accepted and stored, while any other value that is not a RealmExtraUrlsEntity fails
     * the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmDeviceEntity).realmExtraUrlsEntity = value as RealmExtraUrlsEntity?
    }
}
