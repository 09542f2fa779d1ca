/*
 * Singleton accessor that reads and writes the nullable editionImage String of RealmImageEntity.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

object EditionImageProperty: MutablePropertyAccessor(RealmImageEntity::class.java, "editionImage","getEditionImage()Ljava/lang/String;",0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmImageEntity).editionImage
    }
    /**
     * Null clears the field; a non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmImageEntity).editionImage = value as String?
    }
}
