/*
 * Singleton accessor reading and writing RealmImageEntity's nullable productImageRight String
 * through untyped get and set.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object ProductImageRightProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "productImageRight","getProductImageRight()Ljava/lang/String;",0) {
    /**
     * A receiver of any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).productImageRight
    }
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).productImageRight = value as String?
    }
}
