/*
 * Shared accessor binding the icProductImage String property of RealmImageEntity to untyped get
 * and set calls.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object IcProductImageProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "icProductImage","getIcProductImage()Ljava/lang/String;",0) {
    /**
     * Any receiver that is not a RealmImageEntity throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).icProductImage
    }
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).icProductImage = value as String?
    }
}
