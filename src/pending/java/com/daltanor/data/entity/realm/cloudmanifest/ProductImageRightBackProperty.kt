/*
 * Shared get/set accessor for the nullable productImageRightBack String of RealmImageEntity,
 * identified by name and JVM getter signature.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object ProductImageRightBackProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "productImageRightBack","getProductImageRightBack()Ljava/lang/String;",0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).productImageRightBack
    }
    /**
     * Null clears the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).productImageRightBack = value as String?
    }
}
