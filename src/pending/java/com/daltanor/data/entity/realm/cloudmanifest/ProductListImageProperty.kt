/*
 * Shared accessor for the nullable String productListImage on RealmImageEntity, described by its
 * name and JVM getter signature.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object ProductListImageProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "productListImage","getProductListImage()Ljava/lang/String;",0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).productListImage
    }
    /**
     * Null is stored; a non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).productListImage = value as String?
    }
}
