/*
 * Singleton get/set accessor for knownDeviceGridImage, a nullable String on RealmImageEntity,
 * named with its JVM getter signature.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object KnownDeviceGridImageProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "knownDeviceGridImage","getKnownDeviceGridImage()Ljava/lang/String;",0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).knownDeviceGridImage
    }
    /**
     * Null is accepted and stored as is.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).knownDeviceGridImage = value as String?
    }
}
