/*
 * Singleton accessor that gets and sets RealmImageEntity's nullable productImageLeft String.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object ProductImageLeftProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "productImageLeft","getProductImageLeft()Ljava/lang/String;",0) {
    /**
     * Returns the field as Any?, so callers must cast it back to String?.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).productImageLeft
    }
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).productImageLeft = value as String?
    }
}
