/*
 * Gives get/set access to RealmDeviceEntity.stringEntities through an untyped receiver; set
 * requires a non-null RealmList.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.types.RealmList
import unnamed.MutablePropertyReference

// Mutable property reference to RealmDeviceEntity.stringEntities.
private object StringEntitiesFieldReference : MutablePropertyReference(
    RealmDeviceEntity::class.java, "stringEntities", "getStringEntities()Lio/github/xilinjia/krdb/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmDeviceEntity).stringEntities
    }

    /**
     * The String? element type is erased at run time, so only the RealmList type is checked here,
     * and null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmDeviceEntity).stringEntities = value as RealmList<String?>
    }
}
