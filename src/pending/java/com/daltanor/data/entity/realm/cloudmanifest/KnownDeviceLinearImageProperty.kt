/*
 * Reads and writes knownDeviceLinearImage, a nullable String of RealmImageEntity, through one
 * shared accessor object.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object KnownDeviceLinearImageProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "knownDeviceLinearImage","getKnownDeviceLinearImage()Ljava/lang/String;",0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).knownDeviceLinearImage
    }
    /**
     * Non-String values throw on the cast, leaving the field unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).knownDeviceLinearImage = value as String?
    }
}
