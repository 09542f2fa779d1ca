/*
 * Shared accessor for RealmImageEntity's realmDeviceEntity, a nullable link to a RealmDeviceEntity
 * rather than a String like the other image accessors.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object RealmDeviceEntityProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "realmDeviceEntity","getRealmDeviceEntity()Lcom/daltanor/data/entity/realm/cloudmanifest/RealmDeviceEntity;",0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).realmDeviceEntity
    }
    /**
     * Null clears the link.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).realmDeviceEntity = value as RealmDeviceEntity?
    }
}
