/*
 * Shared accessor for productImageLeftBack, a nullable String held by RealmImageEntity.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object ProductImageLeftBackProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "productImageLeftBack","getProductImageLeftBack()Ljava/lang/String;",0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).productImageLeftBack
    }
    /**
     * Null clears the field; any value that is not a String fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).productImageLeftBack = value as String?
    }
}
